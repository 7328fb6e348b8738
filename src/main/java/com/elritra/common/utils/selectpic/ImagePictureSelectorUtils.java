package com.elritra.common.utils.selectpic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.elritra.common.utils.ImagePickerProvider;

import java.io.File;

public class ImagePictureSelectorUtils {

    /**
     * The file the last camera capture writes to; the activity reads it back on request code 100.
     */
    public static File tempFile;

    /**
     * Opens the camera to take a photo into fileName under the app's external Pictures dir.
     */
    public static void showCameraAction(Activity activity, String fileName) {
        tempFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
        Uri uri = FileProvider.getUriForFile(activity, ImagePickerProvider.getFileProviderName(activity), tempFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }
}
