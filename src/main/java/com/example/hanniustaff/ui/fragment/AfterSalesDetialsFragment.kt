/*
 * Shows one after-sales refund request and lets the user approve or reject it. `initView` reads
 * the "id" and "type" arguments, sets the review-step label and icon from `type`, and attaches the
 * image grid and the action-history list. `lazyLoad` asks the presenter for the detail, and the
 * presenter answers through `setDetialsData`, which fills the goods, images, history and money
 * rows. The agree and refuse clicks send requests keyed by `refundId`, and `success` then hides
 * `llll` and posts a refresh event whose receiver depends on `type`.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.AfterSalesContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.AfterSalesPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.AfterSalesActivity
import com.example.hanniustaff.ui.adapter.AfterSalesDetialsAdapter
import com.example.hanniustaff.ui.adapter.EvaluateImgAdapter
import com.example.hanniustaff.ui.widget.DialogInputRemarkView
import com.example.hanniustaff.ui.widget.NormalLineTvView
import com.example.hanniustaff.ui.widget.WidgetOrderDetialsGoodsInfoView
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.LineView

import kotlinx.android.synthetic.main.fragment_after_sales_detials.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.textColorResource

class AfterSalesDetialsFragment : BaseMvpFragment<AfterSalesContract.View, AfterSalesContract.Presenter>(),
    AfterSalesContract.View {

    companion object {
        /**
         * The arguments are an empty Bundle, so the caller must put "id" and "type" strings into
         * it before the view is created, or the `!!` reads in `initView` throw a
         * NullPointerException.
         */
        fun getInstance(title: String): AfterSalesDetialsFragment {
            val fragment = AfterSalesDetialsFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? = null
    /**
     * Filled from the "id" argument and sent as refund_id in the detail, agree and disagree
     * requests.
     */
    var refundId: String = ""
    /**
     * Filled from the "type" argument. Values "6" to "9" fix the step text in `initView`, "0" lets
     * `setDetialsData` derive it from the server, and the value is echoed as "status" in the event
     * posted by `success`.
     */
    var type: String = ""
    var user_type: String = ""
    var imgDateList = mutableListOf<String>()

    /**
     * Lazy, so the adapter is built on first use in `initView` and wraps the same `imgDateList`
     * instance.
     */
    private val imgAdapter: EvaluateImgAdapter by lazy {
        EvaluateImgAdapter(imgDateList)
    }

    /**
     * Backing list of action-history entries shown by `mAdapter`.
     */
    var dateList = mutableListOf<AfterSalesDetialsBean.actionBean>()

    private val mAdapter: AfterSalesDetialsAdapter by lazy {
        AfterSalesDetialsAdapter(dateList)
    }

    override fun createPresenter(): AfterSalesContract.Presenter {
        return AfterSalesPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        user_type = UserUtils.getUserType()
        refundId = arguments?.getString("id")!!
        type = arguments?.getString("type")!!

        // For "post_caigou" users the step row is hidden, but the `when` below still writes text
        // and icons into the hidden views.
        if (user_type.equals("post_caigou")){
            vvv.gone()
            iv_step.gone()
            tv_shenhe_step.gone()
        }
        when (type) {
            "6" -> {
                // Only type "6" makes `llll` visible; `success` hides it again after a decision.
                llll.visible()
                tv_shenhe_step.text = "客服待审核"
                iv_step.setImageResource(R.mipmap.ic_shouhou_kefu)
            }
            "7" -> {
                tv_shenhe_step.text = "客服已审核"
                iv_step.setImageResource(R.mipmap.ic_shouhou_kefu)
            }
            "8" -> {
                tv_shenhe_step.text = "供应商待审核"
                iv_step.setImageResource(R.mipmap.ic_shouhou_gongyingshang)
            }
            "9" -> {
                tv_shenhe_step.text = "供应商已审核"
                iv_step.setImageResource(R.mipmap.ic_shouhou_gongyingshang)
            }
        }
        imgRecyclerView.adapter = imgAdapter
        // Images sit in a 4-column grid, and nested scrolling is off so both lists scroll with
        // their parent.
        imgRecyclerView.layoutManager = GridLayoutManager(context, 4)
        imgRecyclerView.isNestedScrollingEnabled = false

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.isNestedScrollingEnabled = false

    }

    override fun initListener() {
        super.initListener()
        tv_refuse.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog's first value becomes the reason; `key1.toString()` turns a null into
                // the text "null" instead of failing.
                DialogInputRemarkView(context, object : Constans.Choose2Result {
                    override fun ChooseData(key1: String?, key2: String?) {
                        // `requestDataMap` pairs keys with values by position, and the token is
                        // built for the endpoint name "refund/disagree".
                        val map = RequestUtils.requestDataMap(
                            mutableListOf("access_token", "refund_id", "reason"),
                            mutableListOf(RequestUtils.AccessToken("refund/disagree"), refundId, key1.toString())
                        )
                        mPresenter?.disAgree(map)
                    }

                }
                ).show()
            }

        })

        tv_agree.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Approval sends no reason and needs no dialog; the token is built for
                // "refund/agree".
                val map = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "refund_id"),
                    mutableListOf(RequestUtils.AccessToken("refund/agree"), refundId)
                )
                mPresenter?.Agree(map)
            }

        })
    }

    override fun initData() {
        super.initData()
    }

    override fun lazyLoad() {
        // Both branches build the same detail request.
        if (user_type.equals("post_caigou")){
            val map = RequestUtils.requestDataMap(
                mutableListOf("access_token", "refund_id"),
                mutableListOf(RequestUtils.AccessToken("refund/detail"), refundId)
            )
            mPresenter?.getDetialsData(map)
        }else {
            val map = RequestUtils.requestDataMap(
                mutableListOf("access_token", "refund_id"),
                mutableListOf(RequestUtils.AccessToken("refund/detail"), refundId)
            )
            mPresenter?.getDetialsData(map)
        }

    }

    override fun setDetialsData(data: AfterSalesDetialsBean) {

        // Each list is replaced with the server's data, so repeated loads do not append.
        goodsView.setData(data.goods_list)
        imgAdapter.setList(data.imgs)
        mAdapter.setList(data.action)

        // The step is derived only when `type` is "0". For example, kf_status "1" with
        // store_status "0" gives the supplier icon, while kf_status "0" or "2" gives the
        // customer-service icon.
        if (type.equals("0")) {
            tv_shenhe_step.text = data.status_intro
            if (data.kf_status == ("0")) {
                iv_step.setImageResource(R.mipmap.ic_shouhou_kefu)
            } else if (data.kf_status.equals("2")) {
                iv_step.setImageResource(R.mipmap.ic_shouhou_kefu)
            } else if (data.kf_status.equals("1") && data.store_status.equals("0")) {
                iv_step.setImageResource(R.mipmap.ic_shouhou_gongyingshang)
            } else if (!data.store_status.equals("0")) {
                iv_step.setImageResource(R.mipmap.ic_shouhou_gongyingshang)
            }
        }

        // Uses type first, then status, and falls back to "0"
        when (if (!TextUtils.isEmpty(data.type)) data.type else if (TextUtils.isEmpty(data.status)) "0" else data.status) {
            "2" -> {
                // Refund money is shown in red with a "¥" prefix, and the deducted score is shown
                // in red prefixed with "-". Both rows and their dividers are made visible.
                lineType.setTvValue(data.refund_type)
                lineRemark.setTvValue(data.refund_reason)
                linePrice.setTvValue("¥" + data.refund_money)
                linePrice.tvValue.textColorResource = R.color.tv_red_f2

                lineJifei.setTvValue("-" + data.refund_score)
                lineJifei.tvValue.textColorResource = R.color.tv_red_f2
                linePrice.visible()
                line4.visible()
                lineJifei.visible()
                line66.visible()
            }
            "1" -> {
                // Case "1" shows only type and reason, and the price rows keep whatever visibility
                // the layout gave them.
                lineType.setTvValue(data.refund_type)
                lineRemark.setTvValue(data.refund_reason)
            }
            else -> {
                lineType.setTvValue(data.refund_type)
                lineRemark.setTvValue(data.refund_reason)
                // `need_pay` is shown as it arrives, without the "¥" prefix added in case "2".
                linePrice.setTvValue(data.need_pay)
                linePrice.visible()
                line4.visible()
                linePrice.tvValue.textColorResource = R.color.tv_red_f2
            }
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_after_sales_detials
    }

    /**
     * Runs after agree or disagree succeeds. The event map carries "refrush_data" and the current
     * `type`; types "6" to "9" are sent to `TaOrderShouHouFragment`, and every other type to
     * `AfterSalesActivity`.
     */
    override fun success(msg: String) {
        showMsg(msg)
        llll.gone()
        val map = mutableMapOf<String, Any>()
        map["type"] = "refrush_data"
        map["status"] = type
        if (type.equals("6") || type.equals("7") || type.equals("8") || type.equals("9")){
            EventBus.getDefault().post(MsgEvent(TaOrderShouHouFragment::class.java, map))

        }else {
            EventBus.getDefault().post(MsgEvent(AfterSalesActivity::class.java, map))

        }
    }

    /**
     * `setData` and `setPrintData` are required by the contract but left empty, so list and print
     * results are ignored here.
     */
    override fun setData(data: AfterSalesBean) {

    }

    override fun setPrintData(data: PrintOrderBean) {

    }
}
