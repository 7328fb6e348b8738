/*
 * Shows the packs of one refund order as a paged list with a QR code per row, and sends rows to
 * the printer through PrintUtils.printOrder, either all loaded rows or a single one. The order id
 * comes from the launching intent and goes into every request; start() asks the presenter for the
 * page held in page, and setData, success and addData take the results, the last two by reloading
 * from page 1. Alongside this the activity manages the printer link: it asks for Bluetooth and
 * location permissions, reconnects to a stored Bluetooth address or opens BTActivity to pick one,
 * and registers receivers whose USB-detach and Bluetooth-disconnect/off events close the printer
 * port. onDestroy closes the port and unregisters both receivers.
 */
package com.example.hanniustaff.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.PrintOrderContract
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.PrintOrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.PrintOrderAdapter
import com.example.hanniustaff.utils.PrintUtils
import com.example.hanniustaff.utils.cpcl.PublicAction
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.FileUtils
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.tbruyelle.rxpermissions3.RxPermissions
import cpcl.PrinterHelper
import cpcl.PublicFunction
import io.reactivex.rxjava3.functions.Consumer
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_print_order.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * 打印订单
 */
class PrintOrderActivity : BaseMvpActivity<PrintOrderContract.View, PrintOrderContract.Presenter>(),
  PrintOrderContract.View {

  override fun createPresenter(): PrintOrderContract.Presenter {
    return PrintOrderPresenter()
  }

  override fun attachLayoutRes(): Int {
    return R.layout.activity_print_order
  }

  var page = 1

  var id = ""

  override fun initView() {
    super.initView()
    titleBar.setView(this)
    // The launching intent must carry an "id" string; if it is missing, the !! throws here.
    id = intent.extras?.getString("id")!!
    initLoadMore()
    titleBar.setRightText("新增")
    requestBtPermissions()
    // initBLUE assigns PFun, which onResume dereferences with !!, so that call relies on this one
    // having run first.
    initBLUE()
  }


  override fun initListener() {
    super.initListener()
    bt_print.setOnClickListener {
      // The adapter rows are copied into a new list, so printOrder receives every row loaded so
      // far across all pages.
      val list = arrayListOf<PrintOrderBean.listBean>();
      for (i in 0 until mAdapter.data.size) {
        list.add(mAdapter.data[i])
      }
      PrintUtils.printOrder(list)
    }

    titleBar.tvTitle.setOnClickListener {
      // Picking a device in BTActivity comes back through onActivityResult with resultCode 0,
      // which connects to the returned address.
      ConnectType = "Bluetooth"
      val intent = Intent(this@PrintOrderActivity, BTActivity::class.java)
      intent.putExtra("TAG", 0)
      startActivityForResult(intent, 0)
    }



    titleBar.tvRight.setOnClickListener {
      // The same order id is sent with "number" fixed at 1.
      val map = RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id", "number"),
          mutableListOf(RequestUtils.AccessToken("pack/pack"), id, "1"))
      mPresenter?.getAddData(map)

    }

  }

  /**
   * Load-more, pull-to-refresh, success and addData all reach the server through here, each
   * setting page before the call.
   */
  override fun start() {
    val map = RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id", "page"),
        mutableListOf(RequestUtils.AccessToken("pack/packnum"), id, page))
    mPresenter?.getPacknumData(map)
  }

  var dateList: MutableList<PrintOrderBean.listBean> = arrayListOf()

  /**
   * The adapter is created on first use over dateList; later pages are added through
   * setList/addData, not by changing dateList directly.
   */
  private val mAdapter: PrintOrderAdapter by lazy {
    PrintOrderAdapter(
        dateList
    )
  }

  private fun initLoadMore() {
    //初始化RecyclerView
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.adapter = mAdapter

    // Only views registered here reach setOnItemChildClickListener below.
    mAdapter.addChildClickViewIds(R.id.tv_print, R.id.tv_nouse)
    //加载更多时请求下一页
    mAdapter.loadMoreModule.setOnLoadMoreListener {
      // setData treats any page other than 1 as an append, so incrementing before start() makes
      // the next response extend the list.
      page++
      start()
    }

    //开启自动加载更多功能
    mAdapter.loadMoreModule.isAutoLoadMore = true

    swipeRefreshLayout.setOnRefreshListener {
      // The refresh indicator is hidden at once rather than when the response arrives.
      swipeRefreshLayout.isRefreshing = false

      //重新请求第一页数据
      page = 1;
      start()
    }

    //列表点击事件
    mAdapter.setOnItemClickListener { adapter, _, position ->
      val data = adapter.data[position] as PrintOrderBean.listBean
    }


    //打印、作废按钮点击事件
    mAdapter.setOnItemChildClickListener { adapter, view, position ->
      val data = adapter.data[position] as PrintOrderBean.listBean
      // tv_print prints just this row, as a one-element list; tv_nouse asks the server to delete
      // the pack by its id.
      when (view.id) {
        R.id.tv_print -> {
          val list = arrayListOf<PrintOrderBean.listBean>();
          list.add(data)
          PrintUtils.printOrder(list)
        }
        R.id.tv_nouse -> {
          val map = RequestUtils.requestDataMap(mutableListOf("access_token", "pack_id"),
              mutableListOf(RequestUtils.AccessToken("pack/delpack"), data.id))
          mPresenter?.delPack(map)

        }

      }
    }
  }

  override fun setData(data: PrintOrderBean) {
    val size = data.list.size
    LogUtils.d("++++", "1")
    val bitmaps = arrayListOf<Bitmap>()
    // One QR code is encoded per row from its id at 150 dp, in row order, so bitmaps[i] belongs to
    // data.list[i].
    val drawMomentBitmapAsync = GlobalScope.async {
      LogUtils.d("++++", "2")

      for (i in 0 until data.list.size) {
        val bitmap = QRCodeEncoder.syncEncodeQRCode(data.list[i].id, UiUtils.dp2Px(this@PrintOrderActivity, 150f))
        LogUtils.d("++++", data.list[i].id + "    " + bitmap)

        bitmaps.add(bitmap)
      }
      bitmaps
    }
    // runBlocking makes the calling thread wait until every code is encoded, so bitmaps is
    // complete before it reaches the adapter.
    runBlocking { drawMomentBitmapAsync.await() }
    LogUtils.d("++++", "3")

    // Page 1 replaces the rows and their QR codes, later pages are appended to both; an empty page
    // ends load-more.
    if (page == 1) {
      mAdapter.setList(data.list)
      mAdapter.setBitMap(bitmaps)
    } else {
      // Bitmaps and rows are appended together to keep their indexes aligned: 10 rows from page 1
      // plus 5 from page 2 leave 15 of each.
      mAdapter.bitmaps.addAll(bitmaps)
      mAdapter.addData(data.list)
    }
    // A page with no rows stops further load-more requests; any non-empty page, even a short one,
    // lets loading continue.
    if (size == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
    // The empty view shows only when the first page is empty; an empty later page keeps the rows
    // already shown.
    if (page == 1 && size == 0) {
      multiple_status_view.showEmpty()
    } else {
      multiple_status_view.showContent()
    }
    if (size>0) {
      // The print-all button appears once any page has rows, and nothing in this class hides it
      // again.
      bt_print.visible()
    }
  }

  override fun success(msg: String) {
    showMsg(msg)
    // Resetting page to 1 makes setData replace the list instead of appending to it.
    page = 1
    start()
  }

  override fun addData() {
    page = 1
    start()
  }


  @Throws(IOException::class)
  private fun InputStreamToByte(input: InputStream): ByteArray {
    val bytestream = ByteArrayOutputStream()
    var ch: Int
    while (input.read().also { ch = it } != -1) {
      bytestream.write(ch)
    }
    val imgdata = bytestream.toByteArray()
    bytestream.close()
    return imgdata
  }

  // 关闭端口并取消注册广播
  override fun onDestroy() {
    super.onDestroy()
    // The port is closed before the receivers are unregistered; an exception in any step is
    // printed and skips the steps after it.
    try {
      PrinterHelper.portClose()
      unregisterReceiver(mUsbReceiver)
      unregisterReceiver(mReceiver)
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }


  fun requestBtPermissions() {
    val rxPermissions = RxPermissions(this)
    rxPermissions.setLogging(true)
    // RxPermissions' request() emits one Boolean, true only when all three permissions are
    // granted.
    rxPermissions.request(
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.BLUETOOTH,
        Manifest.permission.ACCESS_FINE_LOCATION)
        .subscribe(object : Consumer<Boolean> {

          @SuppressLint("MissingPermission")
          override fun accept(aBoolean: Boolean?) {
            if (aBoolean!!) {
              ConnectType = "Bluetooth"
              val macAddr = SPUtil.getString(Constans.BT_ADDRESS, "")
              val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
              if (bluetoothAdapter != null) {
                // A reconnect is attempted only with a stored address and Bluetooth already on;
                // otherwise the user picks a device. Without a Bluetooth adapter, nothing happens.
                if (!TextUtils.isEmpty(macAddr) && bluetoothAdapter.isEnabled) {
                  connectBT(macAddr)
                } else {
                  val intent = Intent(this@PrintOrderActivity, BTActivity::class.java)
                  intent.putExtra("TAG", 0)
                  startActivityForResult(intent, 0)
                }
              }
            } else {
              // Oups permission denied
              showMsg("请到设置页面允许相应权限再打开应用")
              // Denying any permission closes the activity.
              finish()
            }
          }
        })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // A result without data returns here, before super is called.
    if (data == null) {
      return
    }
    try {
      val extras: Bundle
      // Results are told apart by resultCode. 0 carries a device address, 2 a file printed as raw
      // bytes, and 4 a connection status. RESULT_OK with request CHOOSE_REQUEST carries picked
      // images. Only the 0 case falls through to super.
      when (resultCode) {
        0 -> {
          val address = data.getStringExtra("SelectedBDAddress")!!
          connectBT(address)
        }
        2 -> {
          extras = data.extras!!
          val fileName = extras.getString("FilePath")
          PrinterHelper.PrintBinaryFile(fileName)
          return
        }
        4 -> {
          extras = data.extras!!
          if (extras.getString("is_connected") == "OK") {
            showMsg(resources.getString(R.string.activity_main_connected))
          }
          return
        }
        RESULT_OK -> {
          if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            setPrintDialog(data)
          }
          return
        }
      }
    } catch (e: Exception) {
      // Failures, such as a missing extra hitting a !!, are only logged, and control then reaches
      // super.
      Log.e("SDKSample", "Activity_Main --> onActivityResult " + e.message)
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  private fun connectBT(SelectedBDAddress: String) {
    // An empty address returns before any dialog is shown.
    if (TextUtils.isEmpty(SelectedBDAddress)) {
      return
    }
    val dialog = ProgressDialog(this@PrintOrderActivity)
    dialog.setMessage(resources.getString(R.string.activity_devicelist_connect))
    dialog.show()
    object : Thread() {
      override fun run() {
        super.run()
        try {
          // The port is opened on a new thread; a return of 0 means connected, and any other code
          // is appended to the error message.
          val ret = PrinterHelper.portOpenBT(applicationContext, SelectedBDAddress)
          // The toast and the dialog dismissal are posted to the UI thread.
          runOnUiThread {
            if (ret == 0) {
              showMsg(resources.getString(R.string.activity_main_connected))
            } else {
              showMsg(resources.getString(R.string.activity_main_connecterr) + ret)
            }
            dialog.dismiss()
          }
        } catch (e: Exception) {
          dialog.dismiss()
        }
      }
    }.start()
  }

  // 选择图片
  private fun setPrintDialog(data: Intent) {
    val pictureList = PictureSelector.obtainMultipleResult(data)
    // Only the first picked image is used; an empty result throws here and is caught in
    // onActivityResult.
    val localMedia = pictureList[0]
    var strImagePath = localMedia.path
    Log.d("Print", "image path: $strImagePath")
    if (strImagePath.contains("content://")) {
      strImagePath = FileUtils.getFilePathByUri_BELOWAPI11(Uri.parse(strImagePath), this)
      Log.d("Print", "image path: $strImagePath")
    }
    // The image is only checked for being decodable; a failure shows "Image error".
    if (BitmapFactory.decodeFile(strImagePath) == null) {
      showMsg("Image error")
    }
  }


  private var mBluetoothAdapter: BluetoothAdapter? = null

  private var spnPrinterList: Spinner? = null

  private var ConnectType: String = ""

  private var mPermissionIntent: PendingIntent? = null
  /**
   * The same action string builds the permission PendingIntent and the receiver filter, so both
   * must match for the permission reply to arrive.
   */
  private val ACTION_USB_PERMISSION = "com.HPRTSDKSample"

  private var device: UsbDevice? = null

  // USB事件广播
  private val mUsbReceiver: BroadcastReceiver = object : BroadcastReceiver() {

    // A permission reply opens the USB port on the granted device; a detach closes the port if the
    // device has a printer-class interface.
    override fun onReceive(context: Context, intent: Intent) {
      try {
        val action = intent.action
        if (ACTION_USB_PERMISSION == action) {
          // The lock is the receiver object itself, which serialises this block across calls.
          synchronized(this) {
            device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
            if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
              Log.d(
                "Print",
                "Name:" + device!!.productName + " Number:" + device!!.serialNumber
              )
              //调用打开端口的函数
              if (PrinterHelper.portOpenUSB(this@PrintOrderActivity, device) != 0) {
                showMsg(resources.getString(R.string.activity_main_connecterr))
                // Returning skips the "connected" message after a failed open.
                return
              }
              showMsg(resources.getString(R.string.activity_main_connected))
            }
          }
        }
        if (UsbManager.ACTION_USB_DEVICE_DETACHED == action) {
          device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
          if (device != null) {
            for (i in 0 until device!!.interfaceCount) {
              // 7 为打印机类接口
              if (device!!.getInterface(i).interfaceClass == UsbConstants.USB_CLASS_PRINTER) {
                // portClose and the message run once for each printer-class interface on the
                // device.
                PrinterHelper.portClose()
                showMsg(resources.getString(R.string.activity_main_tips))
              }
            }
          }
        }
      } catch (e: Exception) {
        Log.e("SDKSample", "Activity_Main --> mUsbReceiver " + e.message)
      }
    }
  }

  val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {

    // A dropped ACL link closes the port; Bluetooth turning off closes it only if it is open.
    // Every other state change is only logged.
    override fun onReceive(context: Context, intent: Intent) {
      val action = intent.action

      if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
        try {
          PrinterHelper.portClose()
        } catch (e: java.lang.Exception) {
          e.printStackTrace()
        }
      } else if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
          BluetoothAdapter.STATE_OFF -> {
            Log.d("Print", "STATE_OFF 手机蓝牙关闭")
            if (PrinterHelper.IsOpened()) {
              Log.d("Print", "BluetoothBroadcastReceiver:Bluetooth close")
              try {
                PrinterHelper.portClose()
              } catch (e: java.lang.Exception) {
                e.printStackTrace()
              }
              showMsg(resources.getString(R.string.activity_main_tips))
              runOnUiThread { showMsg(resources.getString(R.string.activity_main_close)) }
            }
          }
          BluetoothAdapter.STATE_TURNING_OFF -> Log.d("Print", "STATE_TURNING_OFF 手机蓝牙正在关闭")
          BluetoothAdapter.STATE_ON -> Log.d("Print", "STATE_ON 手机蓝牙开启")
          BluetoothAdapter.STATE_TURNING_ON -> Log.d("Print", "STATE_TURNING_ON 手机蓝牙正在开启")
        }
      }
    }
  }


  private fun initBLUE() {
    try {
      mPermissionIntent =
        PendingIntent.getBroadcast(this, 0, Intent(ACTION_USB_PERMISSION), 0)
      val filter = IntentFilter(ACTION_USB_PERMISSION)
      filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED) //绑定USB事件广播
      registerReceiver(mUsbReceiver, filter) //注册USB事件广播

      val filters = IntentFilter()
      filters.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
      filters.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
      // Both receivers stay registered until onDestroy unregisters them.
      registerReceiver(mReceiver, filters)

      PFun = PublicFunction(this)
      PAct = PublicAction(this)
      InitSetting()
      EnableBluetooth()
      // Messages with what == 1 show "succeed"; any other value shows "failure".
      handler = object : Handler() {
        override fun handleMessage(msg: Message) {
          super.handleMessage(msg)
          if (msg.what == 1) {
            showMsg("succeed")
          } else {
            showMsg("failure")
          }
        }
      }
      // The empty catch below swallows any failure, leaving the fields after the failing step
      // null.
      executorService = Executors.newSingleThreadExecutor()
    } catch (e: Exception) {
    }
  }

  private class OnItemSelectedPrinter : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
  }


  /**
   * The stored paper type is read again on every resume, so a value saved while paused is picked
   * up.
   */
  override fun onResume() {
    super.onResume()
    val psSettingPapertype = PFun!!.ReadSharedPreferencesData(PAPERTYPE)
    if (!TextUtils.isEmpty(psSettingPapertype)) {
      paper = psSettingPapertype
    }
    val papartypeItems = resources.getStringArray(R.array.activity_main_papertype)
    if (LABEL == paper) {

    } else {

    }
  }

  private var PFun: PublicFunction? = null
  private var PAct: PublicAction? = null

  var paper = "0"

  private fun InitSetting() {
    // An empty stored value keeps paper at its default "0"; a stored "1" sets it equal to LABEL.
    val psSettingSpin = PFun!!.ReadSharedPreferencesData(PAPERTYPE)
    if ("" != psSettingSpin) {
      paper = psSettingSpin
    }
  }

  /**
   * LABEL is the paper value compared against in onResume; PAPERTYPE is the key that value is
   * stored under.
   */
  val LABEL = "1"
  val PAPERTYPE = "papertype"


  private var executorService: ExecutorService? = null
  private var handler: Handler? = null


  /**
   * 打开蓝牙功能
   */
  private fun EnableBluetooth(): Boolean {
    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    if (mBluetoothAdapter != null) {
      if (mBluetoothAdapter!!.isEnabled) {
        return true
      } else {
        mBluetoothAdapter!!.enable()

        try {
          // enable() does not wait for the radio, so the single check after 500 ms can still find
          // it off and return false.
          Thread.sleep(500)
        } catch (e: InterruptedException) {
          e.printStackTrace()
        }
        if (mBluetoothAdapter!!.isEnabled) {
          Log.d("PRTLIB", "BTO_EnableBluetooth --> Open OK")
          return true
        }
      }
    } else {
      Log.d(
        "HPRTSDKSample",
        "Activity_Main --> EnableBluetooth " + "Bluetooth Adapter is null."
      )
    }
    return false
  }

}
