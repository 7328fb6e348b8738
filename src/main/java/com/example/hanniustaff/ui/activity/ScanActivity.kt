/*
 * Runs a package QR scan-and-confirm screen. Tapping tv_sure starts the camera, and each decoded
 * code is sent to pack/scan as a pack id. setScanData then shows the returned pack and switches to
 * the confirm state, and the next tap sends the confirm request through scanEnsure. A typed order
 * number can also be searched, and picking a pack in the result dialog confirms it directly. A
 * successful confirm clears the screen and posts a refresh event to AfterSalesActivity. The
 * callbacks share pack_id, order_id, is_start, from_type and refund_id, so their order matters.
 */
package com.example.hanniustaff.ui.activity

import android.os.Vibrator
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.ScanAContract
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.presenter.ScanAPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.ScanAdapter
import com.example.hanniustaff.ui.widget.SearchCodeResultDialog
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.activity_scan.*
import org.greenrobot.eventbus.EventBus

/**
 * 二维码扫码
 */
class ScanActivity : BaseMvpActivity<ScanAContract.View, ScanAContract.Presenter>(),
    ScanAContract.View,
    QRCodeView.Delegate {

    /**
     * Starts as "1", and initView replaces it with "2" or "3" for from_type "1" or "2". It is
     * appended to the id string passed to CommonActivity.
     */
    var scan_type: String = "1"
    var user_type: String = ""//post_fenjian 分拣员
    /**
     * Set by a scan result or by the search dialog, sent in confirm requests, and emptied after a
     * successful confirm.
     */
    var pack_id: String = ""
    /**
     * Stays empty until a scan result arrives; while it is empty, the list screen gets "-1" in its
     * place.
     */
    var order_id: String = ""//扫码后的order_id
    /**
     * Read only by the tv_sure click handler, which picks its action from this value.
     */
    var is_start: String = "1"//1初始状态 2扫描中 3扫描到结果
    var from_type: String = "1"
    var refund_id: String = "1"
    /**
     * Backs the lazily built adapter, which is first created when initView assigns it to
     * rv_sorting.
     */
    var dateList: MutableList<ScanResultBean.AllPackBean> = ArrayList()

    private val mAdapter by lazy {

        ScanAdapter(dateList)
    }

    override fun attachLayoutRes(): Int {

        return R.layout.activity_scan
    }

    override fun start() {


    }


    override fun initView() {
        super.initView()
        titleBar.setView(this)

        user_type = UserUtils.getUserType()
        val bundle = intent.extras
        // Both extras must be present, because the !! operator throws a NullPointerException when
        // a key is missing.
        from_type = bundle?.getString("type")!!
        refund_id = bundle?.getString("refund_id")!!

        // The title is chosen by from_type, and scan_type is derived from it here.
        if (from_type == "1") {
            titleBar.setTitle("扫码揽收")
            scan_type = "2"
        } else if (from_type == "2") {
            titleBar.setTitle("扫码送达")
            scan_type = "3"
        }

        zXingView.setDelegate(this)
        // Sorter users always see the entry, and the from_type branches below also show it for "1"
        // and "2".
        if (user_type == "post_fenjian") {

            ll_check_sorting.visible()
        }
        if (from_type == "1") {

            ll_check_sorting.visible()
            tv_hite.text = "本用户未揽收"
            tv_hite2.text = "查看已扫码"
            vvv.visible()
        } else if (from_type == "2") {

            ll_check_sorting.visible()
            tv_hite.text = "本用户未送达"
            tv_hite2.text = "查看已扫码"
            vvv.visible()
        }
        // Three columns match the at-most-three packs that setScanData puts into the adapter.
        rv_sorting.layoutManager = GridLayoutManager(this, 3)
        rv_sorting.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()

        ll_check_sorting.setOnClickListener {
            // The title is derived from the label text, tested in this order. initView sets the
            // label to "查看已扫码", which contains none of the first three keywords, so it resolves to
            // "已扫码".
            var hite = tv_hite2.text.toString().trim()
            LogUtils.d("====", "trim:" + hite)
            var from_type = ""
            if (hite.contains("分拣")) {
                //已分拣
                from_type = "已分拣"
            } else if (hite.contains("装车")) {
                //已装车
                from_type = "已装车"
            } else if (hite.contains("签收")) {
                //已签收
                from_type = "已签收"
            } else if (hite.contains("扫码")) {
                //已扫码
                from_type = "已扫码"
            } else if (hite.contains("送达")) {
                //已送达
                from_type = "已送达"
            }
            // Builds "<order_id or -1>+<scan_type>". For example, before any scan with from_type
            // "1", this gives "-1+2".
            var fromtye: String = ""
            if (TextUtils.isEmpty(order_id)) {
                fromtye = "-1" + "+"
            } else {
                fromtye = order_id + "+"
            }
            fromtye += scan_type
            UiSwitch.bundle(
                this,
                CommonActivity::class.java,
                BUN().putString("title", from_type).putString("type", "scan_yifenjian")
                    .putString(
                        "from_type",
                        fromtye
                    ).putString("id", pack_id)
                    .ok()
            )
        }

        tv_sure.setOnClickListener {
            // States are 1 idle, 2 scanning and 3 result shown. A tap in state 3 confirms the pack
            // instead of starting the camera.
            when (is_start) {
                "1" -> {
                    is_start = "2"
                    tv_sure.text = "暂停扫描"
                    zXingView.startCamera()
                    zXingView.startSpotAndShowRect()
                }
                "2" -> {
                    is_start = "1"
                    tv_sure.text = "开始扫描"
                    stopScan()
                }
                "3" -> {
                    tv_sure.text = "开始扫描"
                    is_start = "1"
                    scanEnsure()
                }
                else -> {
                    is_start = "1"
                    tv_sure.text = "开始扫描"
                    stopScan()
                }
            }
        }

        tv_search.setOnClickListener {
            var number = edt_order_no.text.toString()
            // An empty order number is rejected before any request is built.
            if (TextUtils.isEmpty(number)) {
                //订单号为空查询
                showMsg("请输入订单号")
                return@setOnClickListener
            }
            requestSearchData(number)
        }

    }


    /**
     * 确认扫码
     */
    private fun scanEnsure() {
        // Purchaser and sorter roles confirm through pack/confirmscan with refund_id and
        // from_type. All other roles use index/confirmscan with an empty scan_type.
        when (user_type) {
            "post_caigou", "post_fenjian" -> {
                //pack/confirmscan
                val keys = mutableListOf("access_token", "pack_id", "refund_id", "type")
                val values =
                    mutableListOf<Any>(RequestUtils.AccessToken("pack/confirmscan"), pack_id, refund_id, from_type)
                // Keys and values are paired by position, so both lists must keep the same length
                // and order.
                val paramsMap = RequestUtils.requestDataMap(keys, values)
                mPresenter?.getPackScanEnsure(paramsMap)

            }
            else -> {
                //index/confirmscan
                val keys = mutableListOf("access_token", "pack_id", "scan_type")
                val values =
                    mutableListOf<Any>(RequestUtils.AccessToken("index/confirmscan"), pack_id, "")
                val paramsMap = RequestUtils.requestDataMap(keys, values)
                mPresenter?.getScanEnsure(paramsMap)
            }
        }
    }


    private fun stopScan() {
        zXingView.stopCamera()
        zXingView.stopSpot()
    }

    override fun createPresenter(): ScanAContract.Presenter {
        return ScanAPresenter()
    }


    /**
     * 扫描到了结果
     * @param result String?
     */
    override fun onScanQRCodeSuccess(result: String?) {
        // Spotting stops so that one code yields one request. is_start stays "2" until setScanData
        // sets "3", so a tap before the response arrives only stops scanning.
        zXingView.stopSpotAndHiddenRect() // 停止扫码
        tv_sure.text = "确认"
        vibrate()
        // The decoded text is used unchanged as the pack id.
        requestData(result)
    }

    /**
     * 订单号查询
     * @param result String?
     */
    private fun requestSearchData(result: String?) {
        val keys = mutableListOf("access_token", "number")
        val values = mutableListOf<Any>(RequestUtils.AccessToken("pack/search"), result.toString())
        val paramsMap = RequestUtils.requestDataMap(keys, values)
        mPresenter?.getSearchResult(paramsMap)

    }


    /**
     * This parameter shadows the pack_id field. The field is only updated when setScanData
     * receives the response.
     */
    private fun requestData(pack_id: String?) {
        val keys = mutableListOf("access_token", "pack_id", "refund_id", "type")
        val values =
            mutableListOf<Any>(RequestUtils.AccessToken("pack/scan"), pack_id.toString(), refund_id, from_type)
        val paramsMap = RequestUtils.requestDataMap(keys, values)
        mPresenter?.getScanData(paramsMap)

    }

    /**
     * 震动
     */
    private fun vibrate() {
        // Vibrates for 200 milliseconds as feedback for both scan results and scan errors.
        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态
        val tipText: String = zXingView.scanBoxView.getTipText()
        val ambientBrightnessTip = "\n环境过暗，请打开闪光灯"
        // The hint is appended only once. Removal cuts the text at the hint's first occurrence, so
        // "tip\n环境过暗，请打开闪光灯" goes back to "tip".
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                zXingView.scanBoxView.setTipText(tipText + ambientBrightnessTip)
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                var tip = tipText.substring(0, tipText.indexOf(ambientBrightnessTip))
                zXingView.scanBoxView.setTipText(tip)
            }
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        showMsg("打开相机出错")
    }


    override fun onResume() {
        super.onResume()
        // The scan box is shown again here, but the camera that onStop turned off is not
        // restarted.
        zXingView.showScanRect()
    }


    override fun onStop() {
        zXingView.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        // Any exception from the view's teardown is swallowed, so super.onDestroy still runs.
        try {
            zXingView.onDestroy()
        } catch (e: Exception) {
        }

        super.onDestroy()
    }

    override fun setScanData(data: ScanResultBean) {
        // Moving to state 3 makes the next tap on tv_sure send the confirm request.
        is_start = "3"
        order_id = data.pack.order_id

        pack_id = data.pack.id
        // With order_num "A1", pack_num_all 5 and pack_num 2, the label reads "A1(5-2)". An empty
        // order_num leaves only "(5-2)".
        tv_order_no.text = (if (TextUtils.isEmpty(data.order_num)) "" else data.order_num) +
                "(" + data.pack.pack_num_all + "-" + data.pack.pack_num + ")"
        tv_count.text = "(" + data.all_pack.size + ")"
        mAdapter.setOrderNum(if (!TextUtils.isEmpty(data.order_num)) data.order_num else "")

        // For example, five packs show the count "(5)", three tiles and the more link. Three or
        // fewer packs are all shown and the link is hidden.
        if (data.all_pack.size > 3) {
            tv_more.visible()
            //大于3 只显示前3个 显示查看更多
            var list = arrayListOf(data.all_pack[0], data.all_pack[1], data.all_pack[2])
            mAdapter.setList(list)
        } else {
            tv_more.gone()
            //不超过3个 全部显示 不显示查看更多
            mAdapter.setList(data.all_pack)
        }

        // The camera stops so no further codes are read while the pack waits for confirmation.
        stopScan()

    }

    /**
     * The click handler has already reset is_start to "1" before the confirm, so only the fields
     * and the list are cleared here.
     */
    override fun ensureSuccess(msg: String) {
        edt_order_no.setText("")
        showMsg(msg)
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()
        pack_id = ""
        tv_order_no.text = ""
        tv_count.text = ""

        var map: MutableMap<String, String> = mutableMapOf("type" to "refrush_data")
        // The status follows the same mapping as scan_type: "2" for from_type "1" and "3" for
        // anything else.
        if (from_type == "1") {
            map.put("status", "2")
        } else {
            map.put("status", "3")
        }
        EventBus.getDefault().post(MsgEvent(AfterSalesActivity::class.java, map))
    }


    /**
     * 设置扫描结果错误
     * @param msg String
     */
    override fun setScanError(msg: String) {
        LogUtils.d("=====", "setScanError" + msg)
        // Returning to the idle state means the next tap restarts the camera instead of
        // confirming.
        is_start = "1"
        showMsg(msg)
        zXingView.stopCamera()
        zXingView.stopSpotAndHiddenRect()
        tv_sure.text = "开始扫描"
        vibrate()
        if (!TextUtils.isEmpty(edt_order_no.text.toString())) {
            edt_order_no.setText("")
        }

    }

    override fun setSearchData(data: ScanResultBean) {
        val dialog =
            SearchCodeResultDialog(this, object : Constans.Choose2Result {
                override fun ChooseData(key1: String?, key2: String?) {
                    // key1 is taken as the pack id and key2 is ignored. Confirming from here
                    // bypasses the is_start state machine.
                    pack_id = key1!!
                    scanEnsure()
                }
            })
        dialog.setData(data)
        dialog.show()
    }


}
