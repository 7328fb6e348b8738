/*
 * Loads one after-sales order through AfterSalesPresenter and drives two buttons whose meaning
 * depends on the tab type and the order's pack count. Before each action, nextType records which
 * tab the order moves to. success then adopts that value as type, tells MyOrderShouHouFragment
 * over EventBus to refresh, and reloads the detail, whose setDetialsData relabels the buttons. The
 * print button opens PrintOrder2Activity for the same id.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.AfterSalesContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.AfterSalesPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.PrintOrder2Activity
import com.example.hanniustaff.ui.activity.PrintOrderActivity
import com.example.hanniustaff.ui.widget.dialog.InputNumDialog
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_after_sales_detials5.*
import org.greenrobot.eventbus.EventBus

/**
 * 售后订单详情 of the delivery staff: one after-sales order ("id") opened from the tab "type" of
 * MyOrderShouHouFragment ("0" 待揽收, "1" 已揽收, "2" 已拒绝, "3" 已完成), with the actions of its row in the list.
 */
class AfterSalesPSDetialsFragment : BaseMvpFragment<AfterSalesContract.View, AfterSalesContract.Presenter>(),
    AfterSalesContract.View {

    companion object {
        /**
         * The bundle starts empty, so the caller must add "id" and "type" before the view is
         * created, because initView reads both with !!.
         */
        fun getInstance(title: String): AfterSalesPSDetialsFragment {
            val fragment = AfterSalesPSDetialsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private var refundId = ""
    var type = ""
    /**
     * Empty until the first detail reply, so taps made before it take the print and 揽收完成 branches.
     */
    private var packCount = ""
    /** the tab the order is in once the action asked for succeeds */
    private var nextType = ""

    override fun attachLayoutRes(): Int = R.layout.fragment_after_sales_detials5

    override fun createPresenter(): AfterSalesContract.Presenter = AfterSalesPresenter()

    override fun initView(view: View) {
        super.initView(view)
        refundId = arguments?.getString("id")!!
        type = arguments?.getString("type")!!
    }

    override fun initListener() {
        super.initListener()
        tv_dayin_detials.setOnClickListener {
            UiSwitch.bundle(context, PrintOrder2Activity::class.java, BUN().putString("id", refundId).ok())
        }
        tv_dayin_code.setOnClickListener {
            // Only an order in tab 0 with no packs can be refused; in every other case this button
            // prints the order code.
            if (type == "0" && packCount == "0") {
                nextType = "2"
                mPresenter?.refuseOrder(request("pack/cancel"))
            } else {
                UiSwitch.bundle(context, PrintOrderActivity::class.java, BUN().putString("id", refundId).ok())
            }
        }
        tv_lanshou.setOnClickListener {
            if (packCount == "0") {
                // With no packs yet, the staff enters a count in the dialog, and the collect
                // request sends it as "number"; the order stays in tab 0.
                InputNumDialog(requireContext(), 2, Constans.Choose2Result { number, _ ->
                    nextType = "0"
                    mPresenter?.ensureLanShou(RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id", "number"),
                        mutableListOf(RequestUtils.AccessToken("pack/pack"), refundId, number.toString())))
                }).show()
            } else {
                // Packs already exist, so this finishes the collection and the order moves to tab
                // 1.
                nextType = "1"
                mPresenter?.ensureLanShouComplete(request("pack/deliver"))
            }
        }
    }

    /**
     * Builds the request map for path from the token and this order's refund id; the detail,
     * cancel and deliver calls all use it.
     */
    private fun request(path: String) = RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id"),
        mutableListOf(RequestUtils.AccessToken(path), refundId))

    override fun lazyLoad() {
        mPresenter?.getRefundoOrderDetail(request("refund/orderdetail"))
    }

    override fun setDetialsData(data: AfterSalesDetialsBean) {
        packCount = data.pack_count
        tv_laiwang.text = data.mem_town + " → " + data.store_town
        tv_current_address.text = data.status_intro
        tv_cangku.text = data.cang
        tv_user_name.text = "姓名：" + data.mem_name
        tv_phone.text = data.mem_mobile
        tv_address.text = data.mem_address
        tv_goods_num.text = "售后商品数量：" + data.goods_count
        goods_info.setData(data.goods_list)
        tv_total_num.text = "包裹数量：" + data.pack_count
        // the same labels as the row in MyOrderShouHouChildAdapter
        tv_dayin_code.text = if (type == "0" && packCount == "0") "拒绝揽收" else "打印订单码"
        // Example: tab 0 with pack_count "0" shows 拒绝揽收 and 确认揽收; once packs exist, the same order
        // shows 打印订单码 and 揽收完成.
        tv_lanshou.text = if (packCount == "0") "确认揽收" else "揽收完成"
        // Only tab 0 can collect, so once success moves type to another tab, the button hides on
        // reload.
        if (type == "0") tv_lanshou.visible() else tv_lanshou.gone()
    }

    /**
     * An action done: the tabs of MyOrderShouHouFragment reload, and so does this order.
     */
    override fun success(msg: String) {
        showMsg(msg)
        // type must change before lazyLoad, because the reloaded details take their labels and
        // visibility from it.
        type = nextType
        val map = mutableMapOf<String, Any>()
        map["type"] = "refrush_data"
        EventBus.getDefault().post(MsgEvent(MyOrderShouHouFragment::class.java, map))
        lazyLoad()
    }

    override fun setData(data: AfterSalesBean) {
    }

    override fun setPrintData(data: PrintOrderBean) {
    }
}
