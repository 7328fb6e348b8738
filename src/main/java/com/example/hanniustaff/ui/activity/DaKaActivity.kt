/*
 * Runs a clock-in screen that locates the user once on a map, lets them attach a photo, and
 * submits the record. It also lists earlier records with paging. onCreate sets up the list and the
 * map. The map then calls activate, which starts a location client. onLocationChanged stores the
 * address, lon and lat, and stops the client. commitData first uploads local_img, then sends the
 * returned URL with clock_id and the coordinates to the presenter. Its success reloads page 1. The
 * page field is shared by start, the load-more listener and setData, which decides from it whether
 * to replace or append.
 */
package com.example.hanniustaff.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.LocationSource
import com.amap.api.maps2d.UiSettings
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.MyLocationStyle
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.BaiFangDaKaContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.presenter.BaiFangDaKPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.BaiFangDaKaAdapter
import com.google.gson.Gson
import com.elritra.common.bean.Uploads2Bean
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.FileUploadLogicUtils
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_da_ka.*

class DaKaActivity : BaseMvpActivity<BaiFangDaKaContract.View, BaiFangDaKaContract.Presenter>(),
    BaiFangDaKaContract.View, LocationSource, AMapLocationListener {
    // Set by activate and cleared by deactivate; onLocationChanged does nothing while it is null,
    // so callbacks arriving after the first fix are ignored.
    private var mListener: LocationSource.OnLocationChangedListener? = null
    // Null means no location request is running; deactivate destroys and nulls it so a later
    // activate builds a fresh client.
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    override fun createPresenter() = BaiFangDaKPresenter()

    // One-based page of the record list; setData treats 1 as a fresh load that replaces the list
    // instead of appending.
    var page = 1
    // Local file path of the chosen photo, set by setCameraData; commitData refuses to submit
    // while it is empty.
    var local_img = ""
    var clock_id = ""
    // Coordinates from the last successful fix, kept as strings; they stay empty if locating never
    // succeeds, since commitData checks only the address.
    var lon = ""
    var lat = ""
    var dateList: MutableList<CatBean.listBean> = ArrayList()
    private val mAdapter: BaiFangDaKaAdapter by lazy {
        BaiFangDaKaAdapter(dateList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The double-bang throws when the launching intent has no "id" extra, so this screen
        // requires it.
        clock_id = intent.extras?.getString("id")!!
        LogUtils.d("++++=", "clock_id11:" + clock_id)
        initLoadMore()
        mAdapter.setType("2")
        widgetDK.setData()
        titleBar.setView(this)
        // The map view must receive onCreate with the saved state before initMap touches its map;
        // the other lifecycle calls are forwarded below in the same way.
        widgetDK.getMap().onCreate(savedInstanceState);
        initMap()
        if (!TextUtils.isEmpty(clock_id)){
            start()
        }
    }

    private fun initMap() {
        widgetDK.getMap().map!!.let {
            this.setUpMap(it)
        }
    }

    private fun setUpMap(aMap: AMap) {
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker))
        myLocationStyle.strokeColor(Color.BLACK)
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180))
        myLocationStyle.strokeWidth(1f)
        aMap.setMyLocationStyle(myLocationStyle)
        // With this activity as location source, enabling the my-location layer below makes the
        // map call activate, which starts locating.
        aMap.setLocationSource(this)
        val uiSettings: UiSettings = aMap.getUiSettings()
        uiSettings.isMyLocationButtonEnabled = true
        aMap.isMyLocationEnabled = true
    }

    override fun initListener() {
        super.initListener()
        widgetDK.getBtCommit().setOnClickListener {
            commitData()
        }
    }

    private fun commitData() {
        val address = widgetDK.getAddress()
        if (TextUtils.isEmpty(address)) {
            showMsg("请选择打卡位置")
            return
        }
        if (TextUtils.isEmpty(local_img)) {
            showMsg("请上传照片")
            return
        } else {
            // The photo is uploaded first, and the clock-in request is built only after the upload
            // reports code "SUCCESS", because it carries the returned URL.
            FileUploadLogicUtils.upload(
                this,
                "" + local_img,
                object : FileUploadLogicUtils.UploadFileCallback2 {
                    override fun uploadSuccess(uploadBean: Uploads2Bean) {
                        if (uploadBean.code == "SUCCESS") {
                            // Keys and values are paired by position, so both lists must keep the
                            // same order and length.
                            var map =
                                RequestUtils.requestDataMap(
                                    mutableListOf(
                                        "access_token",
                                        "clock_id",
                                        "img",
                                        "address",
                                        "lon",
                                        "lat"
                                    ),
                                    mutableListOf(
                                        RequestUtils.AccessToken("staff/toclockin"),
                                        clock_id,
                                        uploadBean.data.url,
                                        address,
                                        lon,
                                        lat
                                    )
                                )
                            mPresenter?.toclockin(map)

                        } else {
                            showMsg(uploadBean.msg)
                        }
                    }

                    override fun uploadFailed(msg: String) {
                        showMsg(msg)
                    }

                })
        }
    }


    // Requests the current page for clock_id; the reply comes back through setData.
    override fun start() {
        LogUtils.d("++++=", "start:")
        if (!TextUtils.isEmpty(clock_id)){
            LogUtils.d("++++=", "clock_id:" + clock_id)
            var map = RequestUtils.requestDataMap(
                mutableListOf("access_token", "clock_id", "page"),
                mutableListOf(
                    RequestUtils.AccessToken("staff/clockin"),
                    clock_id,
                    page
                )
            )
            mPresenter?.getData(map)
        }
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        // The page is advanced before the request, so setData sees a value above 1 and appends.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page += 1
            start()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
    }


    // Resetting to page 1 makes setData replace the whole list.
    fun refrushData() {
        page = 1
        start()
    }


    // Only the first item is used, so the list must not be empty. A non-empty androidQToPath is
    // preferred over path.
    fun setCameraData(list: List<LocalMedia>) {
        var path = ""
        if (!TextUtils.isEmpty(list[0].androidQToPath)){
            widgetDK.setImgData(list[0].androidQToPath)
            path = list[0].androidQToPath
        }else {
            widgetDK.setImgData(list[0].path)
            path = list[0].path
        }
        local_img = path
    }


    // Example: page 1 with 0 items gives an empty list, load-more ended and the empty view. Page 3
    // with 0 items leaves the list unchanged, ends load-more and keeps the content shown. Page 2
    // with 5 items appends them and completes this load.
    override fun setData(data: CatBean) {
        val size = data.list.size
        if (page == 1) {
            mAdapter.setList(data.list)
        } else if (size > 0) {
            mAdapter.addData(data.list)
        }
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd() //设置 记载结束
        } else {
            mAdapter.loadMoreModule.loadMoreComplete() //完成本次加载
        }

        if (page == 1 && size == 0) {//第一页且没有数据 显示空布局
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
    }

    // After a clock-in succeeds, the first page is reloaded so the new record appears.
    override fun success(msg: String) {
        showMsg(msg)
        refrushData()
    }

    override fun onResume() {
        super.onResume()
        widgetDK.getMap().onResume();
    }


    override fun onPause() {
        super.onPause()
        widgetDK.getMap().onPause();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        widgetDK.getMap().onSaveInstanceState(outState);
    }

    override fun onDestroy() {
        super.onDestroy()
        // a location client still waiting for its first fix is stopped with the screen
        deactivate()
        widgetDK.getMap().onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result with request code 100 and RESULT_OK is handled. The photo is read from
        // ImagePictureSelectorUtils.tempFile, not from the returned intent.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (ImagePictureSelectorUtils.tempFile == null) {
                "失败".showToast()
                return
            }
            val list: ArrayList<LocalMedia> = ArrayList()
            // The file is wrapped in a single LocalMedia so that it goes through the same
            // setCameraData path as picker results.
            list.add(
                LocalMedia(
                    ImagePictureSelectorUtils.tempFile.absolutePath,
                    0,
                    false, 0, 0,
                    1
                )
            )
            setCameraData(list)
        }
    }

    // A client is created only when none exists; a repeat call while locating only replaces the
    // listener.
    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        mListener = listener
        if (mlocationClient == null) {
            mlocationClient = AMapLocationClient(this);
            mLocationOption = AMapLocationClientOption();
            //设置定位监听
            mlocationClient!!.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption);
            mlocationClient!!.startLocation();//启动定位
        }
    }

    // The client is stopped before it is destroyed. Calling this when nothing is running only
    // clears the listener, so onDestroy can call it after a fix has already stopped locating.
    override fun deactivate() {
        mListener = null
        if (mlocationClient != null) {
            mlocationClient!!.stopLocation();
            mlocationClient!!.onDestroy();
        }
        mlocationClient = null;
    }

    // One-shot locating: both success and failure call deactivate, so each activation yields at
    // most one handled result. A failure shows errorInfo and leaves lon and lat unchanged.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (mListener != null && amapLocation != null) {
            LogUtils.d("=====", Gson().toJson(amapLocation))
            if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                widgetDK.setAddress(amapLocation.address);
                // Concatenating with an empty string turns the doubles into the strings the
                // request map is given.
                lon = "" + amapLocation.longitude
                lat = "" + amapLocation.latitude
                mListener!!.onLocationChanged(amapLocation);// 显示系统小蓝点
                deactivate()
            } else {
                showMsg(amapLocation.errorInfo)
                deactivate()
                LogUtils.d(
                    "=====",
                    "定位失败," + amapLocation.errorCode + ": " + amapLocation.errorInfo
                )
            }
        }
    }

    override fun attachLayoutRes(): Int = R.layout.activity_da_ka
}
