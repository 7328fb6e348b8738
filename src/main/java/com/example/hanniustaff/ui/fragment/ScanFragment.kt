/*
 * Runs the staff scanning screen: a QR camera view and a search box send pack codes or order
 * numbers to the presenter, the returned pack list is shown, and the pack is then confirmed. The
 * flow is that tv_sure starts the camera, a decode calls requestData, setScanData stores pack_id
 * and order_id and sets is_start to "3", the next tv_sure press calls scanEnsure, and
 * ensureSuccess clears the screen. Every request builder picks its endpoint from user_type and
 * from the stored sorting type, where "2" means returns. Searching by number instead opens a
 * dialog whose choice confirms the pack directly.
 */
package com.example.hanniustaff.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.GridLayoutManager

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.example.hanniustaff.Constans
import com.example.hanniustaff.mvp.contract.ScanContract
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.model.bean.StaffTypeBean
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.presenter.ScanPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.ScanAdapter
import com.example.hanniustaff.ui.widget.SearchCodeResultDialog
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.Run
import com.elritra.common.utils.UiSwitch

import com.example.hanniustaff.R

import kotlinx.android.synthetic.main.fragment_scan.*

import org.jetbrains.anko.setTextColorResource

class ScanFragment : BaseMvpFragment<ScanContract.View, ScanContract.Presenter>(), ScanContract.View ,QRCodeView.Delegate{
    companion object {
        /**
         * The title is kept only in mTitle; the arguments Bundle is left empty.
         */
        fun getInstance(title: String) = ScanFragment().apply {
            arguments = Bundle()
            mTitle = title
        }
    }

    private var mTitle: String? = null

    /**
     * Sent to the index/scan, index/search and index/confirmscan requests, and appended to
     * from_type when opening the checked list.
     */
    var scan_type ="1"
    /**
     * Empty until initView reads it from UserUtils; lazyLoad and all request builders branch on
     * it.
     */
    var user_type =""
    /**
     * Set by setScanData or by the search dialog choice, sent by scanEnsure, and reset to "" in
     * ensureSuccess.
     */
    var pack_id = ""
    /**
     * Used only to build from_type; ensureSuccess does not reset it.
     */
    var order_id = ""
    /**
     * Button state: "1" is idle, "2" is the camera scanning, and "3" is a scanned pack waiting for
     * confirmation.
     */
    var is_start = "1"
    var dateList: MutableList<ScanResultBean.AllPackBean> = ArrayList()
    /**
     * The adapter starts on dateList; setScanData later replaces its content with setList.
     */
    private val mAdapter: ScanAdapter by lazy {
        ScanAdapter(dateList)
    }
    override fun createPresenter(): ScanContract.Presenter = ScanPresenter()
    override fun attachLayoutRes(): Int = R.layout.fragment_scan


    /**
     * Only sorters and delivery staff fetch their staff type; the reply reaches setStaffType,
     * which stores is_refund for later endpoint choice.
     */
    override fun lazyLoad() {
        if(user_type=="post_fenjian" || user_type=="post_peisong"){
            //成为分拣员或者配送员后,判断用户分拣类型,判断是退货还是正常
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token"),
                mutableListOf(RequestUtils.AccessToken("index/refund"))
            )
            mPresenter?.getStaffType(queryMap)
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        user_type= UserUtils.getUserType()
        zXingView.setDelegate(this)
        if(user_type=="post_fenjian"){
            ll_check_sorting.visible()
            //代表是退货
            if(UserUtils.getFenJianType()=="2"){
                tv_hite.text="查看已分拣"
            }
        }
        // Delivery staff get the load and sign tab row (ll_peisong) and vvv is hidden; roles other
        // than sorter and delivery get the reverse, while sorters keep the layout's defaults.
        if(user_type=="post_peisong"){
            ll_check_sorting.visible()
            //这里界面不一样,
            tv_hite.text="本用户未装车"
            tv_hite2.text="查看已装车"
            ll_peisong.visible()
            vvv.gone()
        }else if (user_type=="post_fenjian"){
            tv_hite.text="本用户未分拣"
            tv_hite2.text="查看已分拣"
        }
        else{
            tv_hite.text="本用户未揽货"
            tv_hite2.text="查看已送达"
            ll_peisong.gone()
            vvv.visible()
        }

        // Three columns, matching the at most three packs setScanData puts in the list.
        rv_sorting.layoutManager = GridLayoutManager(context, 3)
        rv_sorting.adapter = mAdapter
    }
    override fun initListener() {
        super.initListener()

        // The load tab selects scan type 1 and the sign tab type 2, and each relabels the hints
        // and highlights itself in yellow.
        tv_scan_car.setOnClickListener {
            tv_hite.text="本用户未装车"
            tv_hite2.text="查看已装车"
            scan_type=" 1"
            tv_scan_car.setTextColorResource(R.color.tv_yellow)
            tv_scan_send.setTextColorResource(R.color.white)
        }
        tv_scan_send.setOnClickListener {
            tv_hite.text="本用户未签收"
            tv_hite2.text="查看已签收"
            scan_type=" 2"
            tv_scan_car.setTextColorResource(R.color.white)
            tv_scan_send.setTextColorResource(R.color.tv_yellow)
        }
        // The list title comes from keywords in tv_hite2, checked in order with the first match
        // winning. For example, "查看已装车" gives "已装车", and text matching none of them leaves the
        // title empty.
        ll_check_sorting.setOnClickListener {
            //先判断哪个的类型
            var type =""
            LogUtils.d("====", "trim:" + tv_hite2.text.toString().trim())
            if (tv_hite2.text.toString().trim().contains("分拣")){
                type= "已分拣"
            }
            else if (tv_hite2.text.toString().trim().contains("装车")){
                type="已装车"
            }
            else if (tv_hite2.text.toString().trim().contains("签收")){
                type="已签收"
            }
            else if (tv_hite2.text.toString().trim().contains("扫码")){
                type="已扫码"
            }
            else if (tv_hite2.text.toString().trim().contains("送达")){
                type= "已送达"
            }
            var orderId =""
            // from_type joins the order id and scan type with "+". With order_id "57" and
            // scan_type "1" it becomes "57+1"; with no order yet it starts with "-1".
            orderId = if(TextUtils.isEmpty(order_id)){
                "-1+$scan_type"
            }else{
                "$order_id+$scan_type"
            }
            LogUtils.d("++","orderId:"+orderId)
            UiSwitch.bundle(
                context,
                CommonActivity::class.java,
                BUN().putString("title", type).putString("type", "scan_yifenjian").putString("from_type",orderId ).putString("id",pack_id).ok()
            )
        }
        // In state "3" the pack is confirmed and the camera is not touched, since setScanData
        // already called stopScan. "1" starts scanning, and "2" or any other value stops it.
        tv_sure.setOnClickListener {
            when(is_start){
                "3" -> {
                    tv_sure.text ="开始扫描"
                    is_start = "1"
                    scanEnsure()
                }
                "1" ->{
                    is_start="2"
                    tv_sure.text ="暂停扫描"
                    // The camera must be opened before startSpotAndShowRect can begin recognising.
                    zXingView.startCamera() // 打开后置摄像头开始预览，但是并未开始识别

                    zXingView.startSpotAndShowRect() // 显示扫描框，并开始识别
                }
                "2" ->{
                    is_start="1"
                    tv_sure.text ="开始扫描"
                    stopScan()
                }
                else ->{
                    is_start="1"
                    tv_sure.text ="开始扫描"
                    stopScan()
                }
            }

        }
        tv_search.setOnClickListener{
            val etStr = edt_order_no.getText().toString()
            if (TextUtils.isEmpty(etStr)) {
                showMsg("请输入订单号")
                return@setOnClickListener
            }
            requestSearchData(etStr)
        }

        /**
         * 输入订单号后搜索
         */
        edt_order_no.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val etStr = edt_order_no.getText().toString()
                if (TextUtils.isEmpty(etStr)) {
                    showMsg("请输入订单号")
                } else requestSearchData(etStr)
                // Returning true consumes the search action; any other action returns false so
                // default handling continues.
                return@setOnEditorActionListener true
            }
            false
        }


    }

    private fun stopScan() {
        zXingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        zXingView.stopSpot()
        // stopCamera hides the scan box, so it is redrawn 100 ms later to stay visible while idle.
        Run.after(100) {
            zXingView.showScanRect()
        }

    }

    /**
     * Recognition stops at the first decode. is_start stays "2" until setScanData sets "3", or
     * setScanError sets "1".
     */
    override fun onScanQRCodeSuccess(result: String?) {
        zXingView.stopSpotAndHiddenRect() // 停止识别，并且隐藏扫描框
        tv_sure.text ="确认"
        LogUtils.d("=====", "onScanQRCodeSuccess:" + result)
        requestData(result)
        vibrate()
    }

    /**
     * Delivery staff call index/scan with scan_type. Sorters in return mode call pack/scan through
     * getScan2Data, and everyone else calls index/scan without scan_type. A null result is sent as
     * the text "null".
     */
    private fun requestData(result: String?) {
        if(user_type=="post_peisong"){
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "pack_id", "scan_type"),
                mutableListOf(RequestUtils.AccessToken("index/scan"), result.toString(), scan_type)
            )
            mPresenter?.getScanData(queryMap)
        }else{
            LogUtils.d("=====", "type:" + UserUtils.getFenJianType())
            if (user_type=="post_fenjian" && UserUtils.getFenJianType()=="2"){
                //退货揽收
                val queryMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "pack_id"),
                    mutableListOf(RequestUtils.AccessToken("pack/scan"), result.toString())
                )
                mPresenter?.getScan2Data(queryMap)

            }else{
                //正常揽货
                val queryMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "pack_id"),
                    mutableListOf(RequestUtils.AccessToken("index/scan"), result.toString())
                )
                mPresenter?.getScanData(queryMap)
            }

        }

    }

    /**
     * Confirms whatever pack_id holds. Return-mode sorters call pack/confirmscan with empty
     * refund_id and type; others call index/confirmscan with scan_type.
     */
    private fun scanEnsure() {
        if(user_type=="post_fenjian" && UserUtils.getFenJianType()=="2"){
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "pack_id","refund_id","type"),
                mutableListOf(RequestUtils.AccessToken("pack/confirmscan"), pack_id,"","")
            )
            mPresenter?.getPackScanEnsure(queryMap)
        }
        else{
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "pack_id", "scan_type"),
                mutableListOf(RequestUtils.AccessToken("index/confirmscan"), pack_id, scan_type)
            )
            mPresenter?.getScanEnsure(queryMap)
        }

    }

    /**
     * Mirrors requestData but sends the typed number under the key "number" to the search
     * endpoints.
     */
    private fun requestSearchData(result: String?) {

        if(user_type=="post_peisong"){
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "number", "scan_type"),
                mutableListOf(RequestUtils.AccessToken("index/search"), result.toString(), scan_type)
            )
            mPresenter?.getSearchData(queryMap)
        }else{
            if (user_type=="post_fenjian" && UserUtils.getFenJianType()=="2"){
            val queryMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "number"),
                mutableListOf(RequestUtils.AccessToken("pack/search"), result.toString())
            )
            mPresenter?.getSearch2Data(queryMap)
            } else{
                val queryMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "number", "scan_type"),
                    mutableListOf(RequestUtils.AccessToken("index/search"), result.toString(), scan_type)
                )
                mPresenter?.getSearchData(queryMap)
            }
        }

    }

    private fun vibrate() {
        val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 200 ms on each decode and on each scan error.
        vibrator.vibrate(200)
    }

    /**
     * Appends the darkness warning only if it is not already present. Once bright, the tip is cut
     * at the warning's start, which drops the warning and any text after it.
     */
    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        var tipText = zXingView.getScanBoxView().getTipText();
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                zXingView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                val index = tipText.indexOf("\n环境过暗，请打开闪光灯");
                tipText = tipText.substring(0, index)
                zXingView.getScanBoxView().setTipText(tipText)
            }
        }
    }

    override fun setCaiGouData(data: CaiGouBean) {}
    override fun setSortedData(data: TaIndexBean) {}
    /**
     * Stores the pack and order ids and renders the header as order number plus "(total-current)".
     * For example, order_num "A1" with pack_num_all 5 and pack_num 2 shows "A1(5-2)".
     */
    override fun setScanData(data: ScanResultBean) {
        is_start="3"
        order_id = data.pack.order_id
        pack_id = data.pack.id
        tv_order_no.text = (if (TextUtils.isEmpty(data.order_num)) "" else data.order_num) +"("+data.pack.pack_num_all+"-"+data.pack.pack_num+")"
        tv_count.text = "(" + data.all_pack.size + ")"
        mAdapter.order_num = if (TextUtils.isEmpty(data.order_num)) "" else data.order_num
        // With more than three packs only the first three are listed and tv_more is shown, while
        // tv_count still shows the full size.
        if (data.all_pack.size > 3) {
            tv_more.visible()
            val arr = arrayListOf<ScanResultBean.AllPackBean>(
                data.all_pack[0],
                data.all_pack[1],
                data.all_pack[2]
            )
            mAdapter.setList(arr)
        }
        else{
            tv_more.gone()
            mAdapter.setList(data.all_pack)
        }
        stopScan()
    }

    /**
     * Returns to idle: the camera and recognition stop, the button is relabelled, and any typed
     * order number is cleared.
     */
    override fun setScanError(msg: String) {
        LogUtils.d("=====", "setScanError"+msg)
        is_start="1"
        showMsg(msg)
        zXingView.stopCamera()
        zXingView.stopSpotAndHiddenRect()

        tv_sure.text ="开始扫描"
        vibrate()
        if(!TextUtils.isEmpty(edt_order_no.text.toString())){
            edt_order_no.setText("")
        }
    }

    /**
     * The dialog's first key is taken as the pack id, and order_id keeps its old value when the
     * result has no pack. Confirmation then runs at once, skipping state "3".
     */
    override fun setSearchData(data: ScanResultBean) {
        val alertDialog = SearchCodeResultDialog(context, object : Constans.Choose2Result {
            override fun ChooseData(key1: String?, key2: String?) {
                //key1 代表id  key2 代表类型
                pack_id =key1!!
                order_id = data.pack?.order_id ?: order_id

                scanEnsure()
            }
        })
        alertDialog.setData(data)
        alertDialog.show()
    }

    /**
     * is_refund is stored as the sorting type for sorters or the delivery type for delivery staff;
     * only the sorting type is read by the request builders here.
     */
    override fun setStaffType(data: StaffTypeBean) {
        //成为分拣员或者配送员后,判断用户分拣类型,判断是退货还是正常
        if(user_type=="post_fenjian"){
            //is_refund 1 正常   =2 为退货
            UserUtils.setFenJianType(data.is_refund)

        }
        else if(user_type=="post_peisong"){
            //is_refund 1 正常   =2 为退货
            UserUtils.setPeiSongType(data.is_refund)
        }
    }

    /**
     * Clears the adapter's list in place and resets pack_id and the header; order_id and is_start
     * are left as they were.
     */
    override fun ensureSuccess(msg: String) {
        edt_order_no.setText("")
        showMsg(msg)
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        pack_id=""
        tv_order_no.text =""
        tv_count.text=""

    }

    override fun onScanQRCodeOpenCameraError() {
        showMsg("打开相机出错")
    }


    override fun onResume() {
        super.onResume()
        // Only the scan box is shown on resume; the camera starts only through tv_sure.
        zXingView.showScanRect() // 显示扫描框
    }


    override fun onStop() {
        // The camera is released before super.onStop so it is not held while the fragment is
        // stopped.
        zXingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
        super.onStop()

    }

    override fun onDestroy() {
        // Any exception from destroying the scanner view is ignored so super.onDestroy still runs.
        try {
            zXingView.onDestroy() // 销毁二维码扫描控件
        } catch (e: Exception) {
        }

        super.onDestroy()
    }


}
