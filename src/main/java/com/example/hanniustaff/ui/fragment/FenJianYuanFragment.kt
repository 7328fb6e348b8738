/*
 * Shows today's orders for a sorter in two tabs, pending (type "0") and sorted (type "1"), loaded
 * page by page through the ZGHome presenter. The tab buttons set type, clear the list, reset page
 * and call lazyLoad, which sends type as the finish parameter together with page. The presenter
 * answers through setData, which fills the header count on the first page and then replaces or
 * appends rows. Only the sorted tab keeps paging; the pending tab ends load-more after each reply.
 * Load-more, pull-to-refresh and the tab switches all share page.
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

/**
 * 分捡员接单
 */
class FenJianYuanFragment : BaseMvpFragment<ZGHomeContract.View, ZGHomeContract.Presenter>(), ZGHomeContract.View {
    private var mTitle: String? = null
    var dateList: MutableList<TodayBean.listBean> = ArrayList() //数据源
    private val mAdapter: PeiSongYuanAdapter by lazy { PeiSongYuanAdapter(dateList) }//适配器
    companion object {
        fun getInstance(title: String): FenJianYuanFragment {
            val fragment = FenJianYuanFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }
    override fun attachLayoutRes(): Int = R.layout.fragment_fenjian
    var type = "0" //0 待分拣  1 已分拣


    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // The adapter starts in pending mode, matching the initial type.
        mAdapter.setTypes(type,"1")
    }

    override fun initListener() {
        super.initListener()
//        切换待分拣
        tv_today_work.setOnClickListener {
            type = "0"
            // The backgrounds are swapped so that the pressed tab shows the selected image.
            tv_today_work.setBackgroundResource(R.mipmap.ic_today_select)
            tv_today_work_complete.setBackgroundResource(R.mipmap.ic_today_normal)
            mAdapter.setTypes(type,"1")
            // The list is cleared (and the adapter told) and page reset before the request, so the
            // reply for the new tab replaces the old rows.
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            page = 1
            lazyLoad()
        }
//        切换已分拣
        tv_today_work_complete.setOnClickListener {
            type = "1"
            tv_today_work_complete.setBackgroundResource(R.mipmap.ic_today_select)
            tv_today_work.setBackgroundResource(R.mipmap.ic_today_normal)
            mAdapter.setTypes(type,"1")
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
            page = 1
            lazyLoad()
        }
    }
    override fun lazyLoad() {
        // The type key is always sent as "1"; the tab's state travels in finish.
        var map = RequestUtils.requestDataMap(
                mutableListOf("access_token","type","finish","page"),
                mutableListOf(RequestUtils.AccessToken("order/today"),"1", type,page)
        )
        mPresenter?.getData(map)
    }
    // setData reads page to choose between replacing and appending, so every caller sets it before
    // calling lazyLoad.
    var page = 1
    override fun createPresenter(): ZGHomeContract.Presenter = ZGHomePresenter()
    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true//是否自动加载更多
        swipeRefreshLayout.setOnRefreshListener {
            // Refresh keeps the current tab and restarts it from page 1.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
    }

    override fun setData(data: TodayBean) {
        val size = data.list.size
        when {
            page == 1 -> {
                // The header count comes from today_count in the first page's reply, not from the
                // number of rows; for example, today_count 12 on the pending tab shows 今日待分拣：12件.
                tv_today_has_work.setText((if (type == "0") "今日待分拣：" else "今日已分拣") + data.today_count + "件")
                mAdapter.setList(data.list)
            }
            size > 0 -> mAdapter.addData(data.list)
        }
        when {
            type == "0" -> {
                // The pending tab ends load-more after every reply, even a full one. Its empty
                // view depends only on whether this reply has rows.
                mAdapter.loadMoreModule.loadMoreEnd()//加载更多结束.
                if (size == 0) {
                    multiple_status_view.showEmpty()
                } else {
                    multiple_status_view.showContent()
                }
            }
            else -> {
                // The sorted tab pages like a normal list: for example, page 2 with 10 rows
                // appends them and calls loadMoreComplete, so the next scroll asks for page 3,
                // while an empty page ends paging.
                when {
                    size == 0 -> mAdapter.loadMoreModule.loadMoreEnd()//加载更多结束
                    else -> mAdapter.loadMoreModule.loadMoreComplete()
                }
                if (page == 1 && size == 0) {
                    multiple_status_view.showEmpty()
                } else {
                    multiple_status_view.showContent()
                }
            }
        }

    }
}
