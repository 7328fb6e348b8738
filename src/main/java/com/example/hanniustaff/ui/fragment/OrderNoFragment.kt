/*
 * Shows the order numbers that belong to one payment id as a paged list of plain strings.
 * getInstance stores the id as an argument. lazyLoad sends the id with the current page to the
 * presenter, and setData passes the returned list to setPage.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import com.elritra.common.extension.argument
import com.example.hanniustaff.mvp.contract.OrderNoContract
import com.example.hanniustaff.mvp.model.bean.ListStringBean
import com.example.hanniustaff.mvp.presenter.OrderNoPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.OrderNoAdapter

/**
 * 订单编号: the order numbers of one payment (the pay_id of a today-task row), paged.
 */
class OrderNoFragment : BaseListFragment<OrderNoContract.View, OrderNoContract.Presenter, String>(), OrderNoContract.View {

    companion object {
        fun getInstance(id: String): OrderNoFragment {
            val fragment = OrderNoFragment()
            fragment.arguments = Bundle()
            fragment.payId = id
            return fragment
        }
    }

    private var payId by argument("")
    var dateList: MutableList<String> = ArrayList()
    override val mAdapter by lazy { OrderNoAdapter(dateList) }

    override fun createPresenter(): OrderNoContract.Presenter = OrderNoPresenter()

    override fun lazyLoad() {
        // Every load, first or later, sends the same id and an order/ordernum token. Only page
        // changes between calls.
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "id", "page"),
            mutableListOf(RequestUtils.AccessToken("order/ordernum"), payId, page)))
    }

    override fun setData(data: ListStringBean) {
        setPage(data.list)
    }
}
