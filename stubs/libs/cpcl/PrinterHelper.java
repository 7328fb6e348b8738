// Stand-in for the HPRT CPCL printer SDK: a printer port that keeps, as CPCL text, what was printed while it was open.
package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.usb.UsbDevice;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Calls return 0 when done and -1 when no port is open or the argument is unusable. */
public class PrinterHelper {
    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";
    /** Each label sent with Print() or PrintBinaryFile, in order; the run that printed reads it here. */
    public static final List<String> printed = new ArrayList<>();
    private static final StringBuilder label = new StringBuilder();
    private static String port;
    private static Charset charset = Charset.forName("GBK");

    public static synchronized int portOpenBT(Context context, String address) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) return -1;
        port = "BT:" + address;
        return 0;
    }

    public static synchronized int portOpenUSB(Context context, UsbDevice device) {
        if (device == null) return -1;
        port = "USB:" + device.getDeviceName();
        return 0;
    }

    public static synchronized boolean IsOpened() {
        return port != null;
    }

    public static synchronized boolean portClose() throws Exception {
        port = null;
        label.setLength(0);
        return true;
    }

    public static synchronized int printAreaSize(String offset, String horizontalRes, String verticalRes,
                                                 String height, String qty) throws Exception {
        return add("! " + offset + " " + horizontalRes + " " + verticalRes + " " + height + " " + qty);
    }

    /** The encoding binary files sent with PrintBinaryFile are read in. */
    public static synchronized int Encoding(String encoding) throws Exception {
        charset = Charset.forName(encoding);
        return 0;
    }

    public static synchronized int Text(String command, String font, String size, String x, String y,
                                        String data) throws Exception {
        return add(command + " " + font + " " + size + " " + x + " " + y + " " + data);
    }

    public static synchronized int PrintQR(String command, String x, String y, String m, String u,
                                           String data) throws Exception {
        return add(command + " QR " + x + " " + y + " M " + m + " U " + u + "\r\nMA," + data + "\r\nENDQR");
    }

    public static synchronized int Form() throws Exception {
        return add("FORM");
    }

    public static synchronized int Print() throws Exception {
        if (add("PRINT") != 0) return -1;
        printed.add(label.toString());
        label.setLength(0);
        return 0;
    }

    public static synchronized int PrintBinaryFile(String fileName) throws Exception {
        if (port == null || fileName == null || !new File(fileName).isFile()) return -1;
        printed.add(new String(Files.readAllBytes(new File(fileName).toPath()), charset));
        return 0;
    }

    private static int add(String line) {
        if (port == null) return -1;
        label.append(line).append("\r\n");
        return 0;
    }
}
