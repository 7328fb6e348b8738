/*
 * Lists today's orders for the delivery role, switching between unfinished work (type "0") and
 * finished work (type "1"), loaded page by page. type and page are shared state: the two tab
 * buttons, pull-to-refresh and the adapter's auto load-more change them and then call lazyLoad.
 * lazyLoad sends them to order/today together with a fixed type of "2". On page 1, setData
 * replaces the list and the count header; on later pages it appends. The unfinished tab is treated
 * as a single page, while the finished tab keeps loading until an empty page comes back.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.ZGHomeContract
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.example.hanniustaff.mvp.presenter.ZGHomePresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.PeiSongYuanAdapter
import com.elritra.common.ui.base.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_fenjian.*

class PeiSongYuanFragment : BaseMvpFragment<ZGHomeContract.View, ZGHomeContract.Presenter>(), ZGHomeContract.View {
    private var mTitle: String? = null
    override fun createPresenter(): ZGHomeContract.Presenter {
        return ZGHomePresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // The adapter is given the starting tab before any data arrives, and the header stays
        // blank until the first page-1 reply.
        mAdapter.setTypes(type, "2")
        tv_today_has_work.text = ""
    }

    override fun initListener() {
        super.initListener()
        tv_today_work.setOnClickListener {
            type = "0"
            tv_today_work.setBackgroundResource(R.mipmap.ic_today_select)
            tv_today_work_complete.setBackgroundResource(R.mipmap.ic_today_normal)
            mAdapter.setTypes(type, "2")
            mAdapter.data.clear()
            // Resetting to page 1 makes setData replace the list and rewrite the header for the
            // newly chosen tab.
            page = 1
            lazyLoad()
        }

        tv_today_work_complete.setOnClickListener {
            type = "1"
            tv_today_work_complete.setBackgroundResource(R.mipmap.ic_today_select)
            tv_today_work.setBackgroundResource(R.mipmap.ic_today_normal)
            mAdapter.setTypes(type, "2")
            mAdapter.data.clear()
            page = 1
            lazyLoad()
        }
    }

    override fun setData(data: TodayBean) {
        var size: Int = data.list.size
        if (page == 1) {
            tv_today_has_work.text = if (type.equals("0")) "今日待配送：${data.today_count}件" else "今日已配送${data.today_count}件"
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }
        // For type "0", load-more is ended after every reply, so even a full first page never
        // leads to a request for page 2.
        if (type.equals("0")) {
            mAdapter.loadMoreModule.loadMoreEnd()
            if (size == 0) {
                multiple_status_view.showEmpty()
            } else {
                multiple_status_view.showContent()
            }
        } else {
            // For type "1", only an empty page ends load-more. For example, if page 3 returns 0
            // items, loading stops but the rows from pages 1 and 2 stay visible, because the empty
            // view needs page == 1.
            if (size == 0) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            if (page == 1 && size == 0) {
                multiple_status_view.showEmpty()
            } else {
                multiple_status_view.showContent()
            }
        }

    }

    var dateList: MutableList<TodayBean.listBean> = ArrayList()
    private val mAdapter by lazy {
        PeiSongYuanAdapter(dateList)
    }
    var type: String = "0"
    var page: Int = 1
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_fenjian
    }

    override fun lazyLoad() {
        // The value list must follow the key order: "2" fills type, the current tab value fills
        // finish, and page fills page.
        mPresenter?.getData(
            RequestUtils.requestDataMap(
                mutableListOf("access_token", "type", "finish", "page"),
                mutableListOf(
                    RequestUtils.AccessToken("order/today"),
                    "2",
                    type,
                    page
                )
            )
        )
    }

    private fun initLoadMore() {

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        //加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request, so the reply that setData handles belongs to the
            // new page.
            page++
            lazyLoad()
        }

        //设置是否开启自动加载到底部
        mAdapter.loadMoreModule.isAutoLoadMore = true

        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
    }

    companion object {
        fun getInstance(title: String): PeiSongYuanFragment {
            val fragment = PeiSongYuanFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }
}
