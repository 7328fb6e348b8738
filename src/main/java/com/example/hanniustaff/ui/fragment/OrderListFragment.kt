/*
 * Shows one paged, pull-to-refresh list of orders for the status code held in mTitle, requesting
 * through the presenter and receiving results in setData. The page, keywords and type fields form
 * the request state: load-more bumps page, pull-to-refresh and refrushData reset it to 1, and
 * lazyLoad sends the current values. lazyLoad only issues a request when the stored user type is
 * "post_caigou". For status "1" and "4", the first page also reports the response's over_count to
 * a callback the parent sets through setUnReadNum.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.OrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import com.example.hanniustaff.mvp.presenter.OrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.example.hanniustaff.ui.adapter.OrderListAdapter
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.common_recyclerview.view.*

class OrderListFragment : BaseMvpFragment<OrderContract.View, OrderContract.Presenter>(),
    OrderContract.View {
    // Status code "1" to "5", sent as the status parameter, passed to the adapter and forwarded to
    // the details screen.
    private var mTitle: String? by argument(null)

    companion object {
        fun getInstance(title: String): OrderListFragment {
            val sf = OrderListFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            if (javaClass == messageEvent.activityClass) {
                messageEvent.map
            }
        }
    }

    override fun createPresenter(): OrderContract.Presenter {
        return OrderPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

    override fun initView(view: View) {
        super.initView(view)
        // User type read from shared preferences, defaulting to "post_kefu"; lazyLoad uses it to
        // decide whether anything is requested.
        type = SPUtil.getString("user_info_type", "post_kefu")
        // Attaches the adapter and listeners; mAdapter is created lazily on its first use here.
        initLoadMore()
        mAdapter.setType(mTitle.toString())
        // Registers tv_doing so its clicks reach the child click listener set in initLoadMore.
        mAdapter.addChildClickViewIds(R.id.tv_doing)
    }

    // Wraps dateList and is built lazily on first access.
    private val mAdapter: OrderListAdapter by lazy {
        OrderListAdapter(dateList)
    }

    override fun lazyLoad() {
        // Any other user type sends no request, so the list stays as it was.
        when (type) {
            "post_caigou" -> {
                // params and data are paired by position: status carries mTitle, page and keywords
                // carry the current request state, and type and mem_id are sent empty.
                val parmaMap = RequestUtils.requestDataMap(
                    params = mutableListOf(
                        "access_token",
                        "type",
                        "status",
                        "mem_id",
                        "page",
                        "keywords"
                    ),
                    data = mutableListOf(
                        RequestUtils.AccessToken("order/index"),
                        "",
                        mTitle.toString(),
                        "",
                        page,
                        keywords
                    )
                )
                mPresenter?.getData(parmaMap)
            }
            else -> {
            }
        }
    }

    var page = 1
    var type = ""
    var keywords = ""
    var dateList: MutableList<TaIndexListBean> = ArrayList()
    private fun initLoadMore() {
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        requireView().recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Advances to the next page before requesting; setData then appends because page is no
            // longer 1.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        requireView().swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once rather than when data arrives, and page is reset so
            // setData replaces the list.
            requireView().swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data.get(position) as TaIndexListBean
            UiSwitch.bundle(
                context, OrderDetialsActivity::class.java, BUN().putString(
                    "type", mTitle
                ).putString(
                    "id", bean.id
                ).ok()
            )
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var bean = adapter.data.get(position) as TaIndexListBean
            when (view.id) {
                R.id.tv_doing -> {
                    // tv_doing dials the mobile number of the order's store.
                    PhoneUtils.callPhone2(
                        requireContext(),
                        bean.store.mobile
                    )
                }
                else -> {}
            }
        }
    }


    override fun setData(data: TaIndexBean) {
        val size = data.list.size
        // Only the first page of tabs "1" and "4" reports over_count to the parent's badge
        // callback; later pages and other tabs report nothing.
        if (page == 1 && (mTitle.toString() == "4" || mTitle.toString() == "1")) {
            chooseResult?.ChooseData(data.over_count)
        }
        // Page 1 replaces the whole list; later pages append only when they returned items.
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }
        // An empty page ends load-more. For example, if page 3 returns 0 items, the list keeps its
        // earlier rows, loading stops and the content view is still shown.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // The empty state appears only when the first page comes back empty.
        if (page == 1 && size == 0) {
            requireView().multiple_status_view.showEmpty()
        } else {
            requireView().multiple_status_view.showContent()
        }
    }



    // Set by the parent OrderFragment and left null for pages given no callback, so the ?. call
    // skips reporting.
    var chooseResult: Constans.ChooseResult? = null
    fun setUnReadNum(choose2Result: Constans.ChooseResult) {
        chooseResult = choose2Result
    }

    // Stores the keywords for all later requests, including load-more and pull-to-refresh, and
    // reloads from page 1.
    fun refrushData(keywords: String) {
        this.keywords = keywords
        page = 1
        lazyLoad()
    }

}
