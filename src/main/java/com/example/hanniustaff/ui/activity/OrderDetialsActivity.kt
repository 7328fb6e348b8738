/*
 * Shows one order's details: initView reads the required "id" and "type" extras and sets up the
 * goods and comment lists, start() asks the presenter for order/orderinfo with that id, and the
 * presenter calls back setData with the result. The "type" extra decides which sections are shown,
 * in both initView and setData, while the stored user type decides which price is displayed.
 * setData also saves the store phone used by the contact button.
 */
package com.example.hanniustaff.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.OrderDetialsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.mvp.presenter.OrderDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.CommentAdapter
import com.example.hanniustaff.ui.adapter.GoodsItemAdapter
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.extension.gone
import com.elritra.common.extension.load
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.StringUtils

import kotlinx.android.synthetic.main.activity_order_detials.*

import org.jetbrains.anko.setTextColorResource

class OrderDetialsActivity : BaseMvpActivity<OrderDetialsContract.View, OrderDetialsContract.Presenter>(), OrderDetialsContract.View {

    /**
     * Lazy, so it is first built in initView, after the dateList initializer below has run.
     */
    private val mAdapter: GoodsItemAdapter by lazy {
        GoodsItemAdapter(dateList)
    }

    private val commentAdapter: CommentAdapter by lazy {
        CommentAdapter(commentList)
    }

    var id = ""
    var type = ""

    var phone = ""

    var user_type = ""

    override fun attachLayoutRes(): Int {
        return R.layout.activity_order_detials
    }

    override fun createPresenter(): OrderDetialsContract.Presenter {
        return OrderDetialsPresenter()
    }

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setView(this)

        val extras = intent.extras
        // A missing extra throws here and ends initView before any view is set up.
        id = extras?.getString("id") ?: throw NullPointerException()
        type = extras?.getString("type") ?: throw NullPointerException()

        user_type = UserUtils.getUserType()

        goodsInfoView.adapter = mAdapter
        goodsInfoView.layoutManager = LinearLayoutManager(this)
        mAdapter.setUserType(user_type)

        rvComment.adapter = commentAdapter
        rvComment.layoutManager = LinearLayoutManager(this)

        // Type "6" hides the shop header, comments and related rows, and shows the llll section
        // instead.
        if (type == "6"){
            iv_shop_img.gone()
            tv_shop_name.gone()
            llll.visible()
            tv_order_total_money.setTextColorResource(R.color.tv_222222)
            line.gone()
            ll1.gone()
            rvComment.gone()
        }

        // Only types "0", "1" and "4" keep the contact button; every other type, "6" included,
        // hides both it and the status label.
        when (type) {
            "0" -> {
                tv_order_status_detials.text = "已延期"
            }
            "1" -> {
                tv_lainxi.text = "联系供应商"
            }
            "4" -> {
                tv_order_status_detials.text = "已延期"
                tv_lainxi.text = "联系供应商"
            }
            else ->{
                tv_order_status_detials.gone()
                tv_lainxi.gone()
            }
        }

    }

    override fun initListener() {
        super.initListener()

        tv_lainxi.setOnClickListener {
            // phone stays "" until setData runs, so an early tap passes an empty number.
            PhoneUtils.callPhone2(this, phone)
        }

    }

    override fun start() {
        // Keys and values pair up by position, so "id" gets this activity's id.
        var map = RequestUtils.requestDataMap(mutableListOf("access_token", "id"), mutableListOf(RequestUtils.AccessToken("order/orderinfo"), id))
        mPresenter?.getData(map)
    }

    override fun setPeiSongData(data: CommonBean) {
    }

    override fun setData(data: OrderDetialsBean) {
        tv_order_status.text = data.status_intro

        phone = data.store_mobile

        iv_shop_img.load(StringUtils.getPicUrl(data.store_img), R.mipmap.bg_shop_default)
        tv_shop_name.text = data.store_name

        // A "post_caigou" user sees pf_money; for example, with pf_money "80" the label reads
        // "¥80". Any other user sees total_money.
        if (user_type == "post_caigou"){
            tv_order_total_money.text = "¥" + data.pf_money
        }else{
            tv_order_total_money.text = "¥" + data.total_money
        }

        mAdapter.setList(data.goods_list)

        // Stays "2" except for type "6", which also fills the points, coupon and amount-due labels
        // and skips the comment list.
        var payType = "2"

        if (type == "6"){
            tv_order_jifen.text = data.get_score
            tv_order_youhuiquan.text ="¥" + data.coupon_money
            tv_order_prices.text ="¥" + data.need_pay
            payType = "1"
        }else{
            commentAdapter.setList(data.comment)
        }

        orderInfoView.setData(payType, data)

        // Province, city and town are joined with no separator.
        userInfoView.setData(data.receiver_name, data.province + data.city + data.town)

    }

    var dateList: MutableList<OrderDetialsBean.GoodsListBean> = ArrayList()

    var commentList: MutableList<OrderDetialsBean.commentBean> = ArrayList()
}
