/*
 * Shows a paged list of today's tasks, choosing both the list adapter and the request endpoint
 * from the stored user type and the title argument. initView reads user_type before it wires the
 * RecyclerView, because initLoadMore picks the adapter from that value. lazyLoad builds a request
 * for the current page and hands it to the presenter, which answers through setData or
 * setErrorData. Scrolling to the end raises page before reloading, while pull-to-refresh and retry
 * reset it to 1. setData then reads page to decide whether to replace or append the rows.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.TodayTaskContract
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.example.hanniustaff.mvp.presenter.TodayTaskPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.TodayTask4Adapter
import com.example.hanniustaff.ui.adapter.TodayTaskAdapter
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.argument
import com.elritra.common.extension.gone
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_today_task.*

class TodayTaskFragment : BaseMvpFragment<TodayTaskContract.View, TodayTaskContract.Presenter>(),
    TodayTaskContract.View {

    companion object {
        /**
         * The title is kept in the arguments Bundle (mTitle). It picks the request
         * endpoint and the adapter type, and the value "66" hides the title bar.
         */
        fun getInstance(title: String): TodayTaskFragment {
            val fragment = TodayTaskFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    // The page number is sent with every request and counts from 1. setData and setErrorData read
    // it to tell a first page from a later one.
    var page = 1
    // "post_fenjian" selects mAdapter with an item click handler; any other value selects
    // mAdapter4, which has none.
    var user_type = ""
    var dateList: MutableList<TodayBean.listBean> = mutableListOf()

    private val mAdapter: TodayTaskAdapter by lazy { TodayTaskAdapter(dateList) }
    private val mAdapter4: TodayTask4Adapter by lazy { TodayTask4Adapter(dateList) }

    override fun createPresenter(): TodayTaskContract.Presenter = TodayTaskPresenter()

    override fun initView(view: View) {
        super.initView(view)
        // Falls back to "post_fenjian" when no user type is stored. This must run before
        // initLoadMore, which chooses the adapter from user_type.
        user_type = SPUtil.getString("user_info_type", "post_fenjian")!!
        initLoadMore()
        // Only mAdapter4 is attached for these users, so only it receives the title as its type.
        // Title "66" also hides the two top views.
        if (user_type != "post_fenjian") {
            mAdapter4.setType(mTitle.toString())
            if (mTitle == "66") {
                vvv.gone()
                titleBar.gone()
            }
        }
    }

    override fun lazyLoad() {
        // Users who are neither "post_fenjian" nor "post_lanhuo" get data only when the title is
        // "66"; otherwise no request is sent.
        if (user_type == "post_fenjian" || user_type == "post_lanhuo") {
            val fenJianType = UserUtils.getFenJianType()
            // A "post_fenjian" user with fenjian type "2" always gets pack/today, even when the
            // title is "66". A "post_lanhuo" user never takes this branch.
            if (user_type == "post_fenjian" && fenJianType == "2") {
                val requestDataMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "page"),
                    mutableListOf(RequestUtils.AccessToken("pack/today"), page)
                )
                mPresenter?.getPackData(requestDataMap)

            } else if (mTitle == "66") {//大陆货
                val requestDataMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "page"),
                    mutableListOf(RequestUtils.AccessToken("order/index"), page)
                )
                mPresenter?.getDLHData(requestDataMap)

            } else {
                val requestDataMap = RequestUtils.requestDataMap(
                    mutableListOf("access_token", "type", "finish", "page"),
                    mutableListOf(RequestUtils.AccessToken("order/today"), "", "", page)
                )
                mPresenter?.getData(requestDataMap)

            }
        } else if (mTitle == "66") {//大陆货
            val requestDataMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "page"),
                mutableListOf(RequestUtils.AccessToken("order/index"), page)
            )
            mPresenter?.getDLHData(requestDataMap)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            /**
             * 同类型activity业务分发
             */
            if (javaClass == messageEvent.activityClass) {
                val map = messageEvent.map
            }
        }
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The click handler opens CommonActivity to look up the clicked row's pay_id as an order
        // number.
        if (user_type == "post_fenjian") {
            recyclerView.adapter = mAdapter
            mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    // page is advanced before lazyLoad so that the request asks for the next page.
                    page++
                    lazyLoad()
                }
            })
            mAdapter.loadMoreModule.isAutoLoadMore = true
            mAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as TodayBean.listBean
                UiSwitch.bundle(
                    context,
                    CommonActivity::class.java,
                    BUN().putString("title", "订单编号").putString("type", "order_no")
                        .putString("id", item.pay_id).putString("from_type", "")
                        .ok()
                )
            }
        } else {
            recyclerView.adapter = mAdapter4
            mAdapter4.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    page++
                    lazyLoad()
                }
            })
            mAdapter4.loadMoreModule.isAutoLoadMore = true
        }
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is stopped at once rather than when the reply arrives. Resetting to page
            // 1 makes setData replace the list instead of appending to it.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        multiple_status_view.setOnRetryClickListener {
            page = 1
            lazyLoad()
        }
    }

    override fun setData(data: TodayBean) {
        val size = data.list.size
        if (user_type == "post_fenjian") {
            // Page 1 replaces all rows, so a refresh drops stale items. Later pages are appended
            // only when they are non-empty.
            if (page == 1) {
                mAdapter.setList(data.list)
            } else {
                if (size > 0) mAdapter.addData(data.list)
            }
            // An empty page ends load-more so the footer stops asking for pages, and a non-empty
            // one re-arms it. For example, if page 3 returns 0 rows, loadMoreEnd is called and the
            // rows of pages 1 and 2 stay shown.
            if (size == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()

        } else {
            if (page == 1) {
                mAdapter4.setList(data.list)
            } else {
                if (size > 0) mAdapter4.addData(data.list)
            }
            if (size == 0) mAdapter4.loadMoreModule.loadMoreEnd() else mAdapter4.loadMoreModule.loadMoreComplete()
        }
        // The empty view appears only for an empty first page. An empty later page leaves the
        // loaded rows visible.
        if (page == 1 && size == 0) multiple_status_view.showEmpty() else multiple_status_view.showContent()
    }

    override fun setErrorData(msg: String) {
        showMsg(msg)
        // A failed first page switches to the empty view; a failed later page keeps the rows,
        // fails load-more (its footer offers a retry) and the same page is asked for again.
        if (page == 1) {
            multiple_status_view.showEmpty()
        } else {
            page--
            (if (user_type == "post_fenjian") mAdapter else mAdapter4).loadMoreModule.loadMoreFail()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_today_task
    }

}
