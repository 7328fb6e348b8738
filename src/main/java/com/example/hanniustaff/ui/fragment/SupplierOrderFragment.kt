/*
 * Shows a paged list of supplier orders for one type and store. initView splits the "type-storeId"
 * title from getInstance, then sets up the list, load-more and pull-to-refresh, each of which
 * adjusts page and calls lazyLoad. lazyLoad sends an "order/supplier" request through the
 * presenter, which returns results to setData. setData replaces the list on page 1 and appends on
 * later pages. Tapping a row opens the order detail screen.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.SupplierOrderContract
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.mvp.presenter.SupplierOrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.example.hanniustaff.ui.adapter.SupplierOrderAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_home_order.*

class SupplierOrderFragment : BaseMvpFragment<SupplierOrderContract.View, SupplierOrderContract.Presenter>(), SupplierOrderContract.View {

    private var mTitle: String? by argument(null)
    var page = 1
    var storeId: String = ""
    var type: String = ""
    var dateList = mutableListOf<IndexBean.storeBean>()
    private val mAdapter by lazy {
        // 创建一个数据适配器
        SupplierOrderAdapter(dateList)
    }

    companion object {
        //栏目标题
        fun getInstance(title: String): SupplierOrderFragment {
            val sf = SupplierOrderFragment()
            // The Bundle must exist before mTitle is assigned, as mTitle is kept through the
            // argument delegate.
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun createPresenter(): SupplierOrderContract.Presenter = SupplierOrderPresenter()

    override fun initView(view: View) {
        super.initView(view)
        // Example: title "0-12" gives type "0" and storeId "12". A title with no '-' makes
        // idList[1] throw.
        val idList = mTitle.toString().split("-")
        type = idList[0]
        storeId = idList[1]
        initLoadMore()
    }

    override fun lazyLoad() {
        // type is sent under the "status" key, and keys and values pair by position.
        val param = RequestUtils.requestDataMap(
                mutableListOf("access_token", "store_id", "status", "page"),
                mutableListOf(RequestUtils.AccessToken("order/supplier"), storeId,type, page)
        )
        mPresenter?.getData(param)
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        //上拉加载回调
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            lazyLoad()
        }
        //开启自动加载
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once, and page goes back to 1 so the next setData replaces
            // the list instead of appending.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as IndexBean.storeBean
            // Type "8" and the tapped order's id go to the detail screen.
            UiSwitch.bundle(context,
                            OrderDetialsActivity::class.java,
                            BUN().putString("type", "8")
                                    .putString("id",bean.id)
                                    .ok()
            )
        }

    }

    override fun setData(data: IndexBean) {
        val size = data.list.size
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) mAdapter.addData(data.list)
        }
        // An empty page of any number ends load-more, while any non-empty page allows another
        // request.
        if (size == 0) mAdapter.loadMoreModule.loadMoreEnd(false)
        else mAdapter.loadMoreModule.loadMoreComplete()
        // Only an empty first page shows the empty view. An empty later page keeps the rows
        // already loaded.
        if (page == 1 && size == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home_order
    }

}
