/*
 * Shows the detail screen of one after-sales refund record, whose id arrives as the title
 * argument. lazyLoad packs an access token for refund/detail and that id, sent as refund_id, into
 * a request map and passes it to the presenter's getDetials. setDetials is the View callback that
 * receives the detail bean; here it sets each listed text view to an empty string and calls
 * goods_info.setData() with no arguments. Three click listeners are registered with empty bodies,
 * and setData, success and setPrintData do nothing.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MyOrderSHChildContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.MyOrderSHChildPresenter
import com.example.hanniustaff.net.RequestUtils
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_after_sales_detials5.*

class AfterSalesDetials5Fragment: BaseMvpFragment<MyOrderSHChildContract.View,MyOrderSHChildContract.Presenter>(),
    MyOrderSHChildContract.View{

    override fun attachLayoutRes(): Int {
       return R.layout.fragment_after_sales_detials5
    }

    companion object {
        fun getInstance(title: String): AfterSalesDetials5Fragment {
            val fragment =
                AfterSalesDetials5Fragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            // Set after arguments so that the value is kept in the fragment's bundle.
            fragment.mTitle = title
            return fragment
        }
    }

    // Holds the refund id, not a display title. If it is null, toString() in lazyLoad sends the
    // string "null" as refund_id.
    private var mTitle: String? by argument(null)
    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initListener() {
        super.initListener()
        tv_dayin_detials.setOnClickListener(View.OnClickListener { })
        tv_dayin_code.setOnClickListener(View.OnClickListener { })
        tv_lanshou.setOnClickListener(View.OnClickListener { })
    }

    override fun lazyLoad() {
        // Keys and values pair by position. The token is built for the same refund/detail path the
        // request targets.
        val map = RequestUtils.requestDataMap(
            mutableListOf("access_token", "refund_id"),
            mutableListOf(
                RequestUtils.AccessToken("refund/detail"),
                mTitle.toString()
            )
        )
        // With ?. no request is made if the presenter is null, and then setDetials is never
        // reached.
        mPresenter?.getDetials(map)
    }

    override fun createPresenter(): MyOrderSHChildContract.Presenter {
        return MyOrderSHChildPresenter()
    }

    override fun setData(data: AfterSalesBean) {

    }

    override fun setDetials(data: AfterSalesDetialsBean) {
        tv_laiwang.text = ""
        tv_current_address.text = ""
        tv_cangku.text = ""
        tv_user_name.text = ""
        tv_phone.text = ""
        tv_goods_num.text = ""
        tv_address.text = ""
        goods_info.setData()
        tv_total_num.text = ""
    }

    override fun success(msg: String) {

    }
    override fun setPrintData(data: PrintOrderBean) {

    }

}
