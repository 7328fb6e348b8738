/*
 * Shows one paged list of after-sales records for a single status and store, as one tab of a
 * pager. initView splits the "status-storeId" title from getInstance, then wires the list,
 * load-more and pull-to-refresh. Both listeners change page and call lazyLoad, which sends a
 * "refund/index" request through the presenter, and the presenter answers through setData. page is
 * shared by all three, so setData chooses between replacing and appending by the page value at the
 * time the result arrives.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesChildContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.presenter.SupplierOrderAfterSalesChildPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.SupplierOrderAfterSalesAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.common_recyclerview.*

class SupplierOrderAfterSalesChildFragment : BaseMvpFragment<SupplierOrderAfterSalesChildContract.View, SupplierOrderAfterSalesChildContract.Presenter>(), SupplierOrderAfterSalesChildContract.View {
    private var mTitle: String? by argument(null)
    // Page number sent with each request: 1 at start and after a refresh, raised by one on each
    // load-more.
    var page = 1
    var storeId: String = ""
    var status: String = ""
    var dateList = mutableListOf<AfterSalesBean.listBean>()
    private val mAdapter by lazy {
        // 创建一个数据适配器
        SupplierOrderAfterSalesAdapter(dateList)
    }

    companion object {
        //栏目标题
        fun getInstance(title: String): SupplierOrderAfterSalesChildFragment {
            val sf = SupplierOrderAfterSalesChildFragment()
            // The Bundle is set before mTitle because mTitle is read and written through the
            // argument delegate.
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun createPresenter(): SupplierOrderAfterSalesChildContract.Presenter = SupplierOrderAfterSalesChildPresenter()

    override fun initView(view: View) {
        super.initView(view)
        getTypeId()
        initLoadMore()
    }

    // 从标题中解析状态和店铺id
    private fun getTypeId() {
        // The title must look like "status-storeId"; the first part becomes status, the second
        // storeId, and a title with no '-' makes idList[1] throw.
        val idList = mTitle.toString().split("-")
        status = idList[0]
        storeId = idList[1]
    }

    override fun lazyLoad() {
        // Keys and values pair by position, so both lists must keep the same order. type is fixed
        // at "2" and mem_id is sent empty. Example: title "1-25" on first load sends status "1",
        // store_id "25", page 1.
        val param = RequestUtils.requestDataMap(
                mutableListOf("access_token", "status", "type", "mem_id", "store_id", "page"),
                mutableListOf(RequestUtils.AccessToken("refund/index"), status, "2", "", storeId, page)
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
            // The spinner is hidden at once, not when data arrives, and page goes back to 1 so the
            // next setData replaces the list.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as AfterSalesBean.listBean
            UiSwitch.bundle(context,
                            CommonActivity::class.java,
                            BUN().putString("title", "售后详情")
                                    .putString("type", "after_sales_detials")
                                    .putString("from_type", "0")
                                    .putString("id",bean.id)
                                    .ok()
            )
        }

    }

    override fun setData(data: AfterSalesBean) {
        val size = data.list.size
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            // Later pages are appended, and an empty later page leaves the list unchanged.
            if (size > 0) mAdapter.addData(data.list)
        }
        // Any empty page ends load-more, while a non-empty page, however short, lets the next one
        // be requested.
        if (size == 0) mAdapter.loadMoreModule.loadMoreEnd(false)
        else mAdapter.loadMoreModule.loadMoreComplete()
        // The empty view shows only when the first page is empty. For example, an empty page 3
        // keeps the loaded rows visible.
        if (page == 1 && size == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

}
