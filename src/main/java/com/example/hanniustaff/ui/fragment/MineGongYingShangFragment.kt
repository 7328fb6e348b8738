/*
 * Shows a paged, pull-to-refresh list of the staff member's own members or suppliers. When mTitle
 * is "1", lazyLoad posts to staff/mymem through getData; for any other value it posts to
 * staff/mysupplier through getSupplierData. The page field links the handlers: load-more raises it
 * and refresh resets it to 1. setData reads it to either replace the list on page 1 or append rows
 * on later pages, and then updates the load-more footer and the empty or content view.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.GongYingShangContract
import com.example.hanniustaff.mvp.model.bean.MyGYSBean
import com.example.hanniustaff.mvp.presenter.GongYingShangPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.MineGongYingShangAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.MultipleStatusView

class MineGongYingShangFragment: BaseMvpFragment<GongYingShangContract.View, GongYingShangContract.Presenter>(),
    GongYingShangContract.View {


    companion object {
        /**
         * mTitle is kept in the arguments; "1" requests my members, any other
         * value my suppliers.
         */
        fun getInstance(title: String): MineGongYingShangFragment {
            val fragment = MineGongYingShangFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    /**
     * Page numbers start at 1 and are sent with each request; setData uses this value to choose
     * between replacing and appending.
     */
    var page: Int = 1
    var dateList: MutableList<MyGYSBean.listBean> = mutableListOf()
    /**
     * The adapter is created lazily around dateList, on its first use in initLoadMore.
     */
    private val mAdapter: MineGongYingShangAdapter by lazy { MineGongYingShangAdapter(dateList) }

    override fun createPresenter(): GongYingShangContract.Presenter = GongYingShangPresenter()

    override fun attachLayoutRes(): Int = R.layout.common_recyclerview_10_15

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
    }

    override fun lazyLoad() {
        // Both requests carry only the token and the page number, with no filter fields.
        if (mTitle == "1"){
            val paramsMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "page"),
                mutableListOf(RequestUtils.AccessToken("staff/mymem"), page)
            )
            mPresenter?.getData(paramsMap)
        }else{
            val paramsMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "page"),
                mutableListOf(RequestUtils.AccessToken("staff/mysupplier"), page)
            )
            mPresenter?.getSupplierData(paramsMap)
        }
    }

    private fun initLoadMore() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // 上拉加载
        mAdapter.loadMoreModule.setOnLoadMoreListener{
            // page is raised before the request, so the following page number is sent.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true

        //刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The spinner is cleared at once rather than when data arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            // Resetting page to 1 makes setData replace the list instead of appending to it.
            page = 1
            lazyLoad()
        }
    }


    override fun setData(data: MyGYSBean) {
        // For example, page 2 returning 0 items appends nothing, ends load-more and leaves the
        // earlier rows shown.
        val size = data.list.size
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }
        // An empty reply stops load-more, and any rows keep it enabled for the next scroll.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only an empty first page switches to the empty view.
        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }
    }
}
