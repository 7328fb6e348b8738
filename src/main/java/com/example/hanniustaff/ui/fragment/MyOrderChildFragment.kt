/*
 * Lists one status tab of the delivery staff's orders, or a single order when the arguments carry
 * an id, as a paged list on BaseListFragment. getInstance stores the tab title as an argument.
 * initView hands that title to the adapter and wires the row buttons. lazyLoad chooses between the
 * presenter's getData (by status) and CheckOrder (by id). Both answers end in setPage, so paging
 * works the same on either path.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.elritra.common.extension.argument
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MyOrderChildContract
import com.example.hanniustaff.mvp.model.bean.OrderBean
import com.example.hanniustaff.mvp.presenter.MyOrderChildPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.MyOrderChildAdapter
import com.example.hanniustaff.utils.MapUtils

/**
 * 我的订单 tabs of the delivery staff: the title is the status ("1" 待装车, "2" 配送中, "3" 已送达). Opened as
 * order_chatong the arguments also hold the "id" of one order, which is then checked instead.
 */
class MyOrderChildFragment : BaseListFragment<MyOrderChildContract.View, MyOrderChildContract.Presenter, OrderBean.listBean>(),
    MyOrderChildContract.View {

    companion object {
        fun getInstance(title: String): MyOrderChildFragment {
            val fragment = MyOrderChildFragment()
            // The Bundle is created before mTitle is assigned because mTitle is delegated to
            // argument. This factory never puts an id key in the Bundle, so fragments built here
            // always take the status branch in lazyLoad.
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    var dateList: MutableList<OrderBean.listBean> = ArrayList()
    override val mAdapter by lazy { MyOrderChildAdapter(dateList) }

    override fun createPresenter(): MyOrderChildContract.Presenter = MyOrderChildPresenter()

    override fun initView(view: View) {
        super.initView(view)
        // mTitle.toString() turns a null title into the text "null", so the adapter is always
        // given a non-null type.
        mAdapter.setType(mTitle.toString())
        mAdapter.addChildClickViewIds(R.id.tv_check, R.id.iv_go_save)
        // The row is cast to OrderBean.listBean by position. tv_check opens CommonActivity on the
        // order_chatong screen with that row's id. iv_go_save starts navigation and uses no row
        // data at all.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as OrderBean.listBean
            when (view.id) {
                R.id.tv_check -> UiSwitch.bundle(context, CommonActivity::class.java,
                    BUN().putString("title", "订单详情").putString("type", "order_chatong").putString("from_type", "订单查同").putString("id", bean.id).ok())
                R.id.iv_go_save -> MapUtils.DaoHang(requireContext())
            }
        }
    }

    override fun lazyLoad() {
        // Any present id selects CheckOrder, even an empty one. Only a missing key selects the
        // status list. Both requests send the current page from BaseListFragment.
        val id = arguments?.getString("id")
        if (id == null) {
            mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "status", "page"),
                mutableListOf(RequestUtils.AccessToken("order/order"), mTitle.toString(), page)))
        } else {
            mPresenter?.CheckOrder(RequestUtils.requestDataMap(mutableListOf("access_token", "id", "page"),
                mutableListOf(RequestUtils.AccessToken("order/order"), id, page)))
        }
    }

    /**
     * setData and setCheckResult both pass the list straight to setPage, so the adapter cannot
     * tell which request produced it.
     */
    override fun setData(data: OrderBean) {
        setPage(data.list)
    }

    override fun setCheckResult(data: OrderBean) {
        setPage(data.list)
    }
}
