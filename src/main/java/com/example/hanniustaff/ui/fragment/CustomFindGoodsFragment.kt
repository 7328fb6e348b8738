/*
 * Shows a paged, pull-to-refresh list of find-goods entries, with the title argument choosing
 * which endpoint and presenter call fetch each page. The page counter is shared state: load-more
 * increments it, pull-to-refresh resets it to 1, and setData reads it to decide between replacing
 * and appending rows and whether to show the empty view. Tapping a row opens CommonActivity's
 * detail screen with the row id and the title.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean.listBean
import com.example.hanniustaff.mvp.presenter.CustomFindGoodsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.CustomFindGoodsAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.MultipleStatusView
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch

/**
 * 自定义找货列表
 */
class CustomFindGoodsFragment : BaseMvpFragment<CustomFindGoodsContract.View, CustomFindGoodsContract.Presenter>(), CustomFindGoodsContract.View {

    private var mTitle: String? by argument(null)

    /**
     * Page number sent with every request; 1 means the first page.
     */
    var page = 1
    var dateList: MutableList<listBean> = ArrayList()
    /**
     * Lazy, so the adapter is built over dateList on its first use in initLoadMore.
     */
    private val mAdapter: CustomFindGoodsAdapter by lazy {
        CustomFindGoodsAdapter(dateList)
    }

    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

    override fun createPresenter(): CustomFindGoodsContract.Presenter {
        return CustomFindGoodsPresenter()
    }

    companion object {
        fun getInstance(title: String): CustomFindGoodsFragment {
            val fragment = CustomFindGoodsFragment()
            fragment.arguments = Bundle()
            // The title is kept in the Bundle. lazyLoad and the item click both read it.
            fragment.mTitle = title
            return fragment
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // If no title was set, toString() passes the text "null" rather than a null value.
        mAdapter.setType(mTitle.toString())
    }

    override fun lazyLoad() {
        // Only the exact string "1" selects the recommend list and getData; any other title, null
        // included, uses findlist and getFindData.
        if (mTitle == "1") {
            val map = RequestUtils.requestDataMap(mutableListOf("access_token", "page"), mutableListOf(RequestUtils.AccessToken("staff/recommendfindlist"), page))
            mPresenter?.getData(map)
        } else {
            val map = RequestUtils.requestDataMap(mutableListOf("access_token", "page"), mutableListOf(RequestUtils.AccessToken("staff/findlist"), page))
            mPresenter?.getFindData(map)
        }
    }

    private fun initLoadMore() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The counter goes up before the request, so after page 1 loads, reaching the end
            // requests page 2.
            page++
            lazyLoad()
        }

        mAdapter.loadMoreModule.isAutoLoadMore = true
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is hidden at once, not when the reloaded data arrives.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                // Back to page 1 so setData replaces the rows instead of appending them.
                page = 1
                lazyLoad()
            }
        })
        mAdapter.addChildClickViewIds(R.id.tv_msg_status)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as listBean
            // from_type carries this list's title to the detail screen.
            UiSwitch.bundle(context, CommonActivity::class.java,
                    BUN().putString("title", "找货详情")
                            .putString("type", "mine_custom_zhaohuo_detials")
                            .putString("id", bean.id)
                            .putString("from_type", mTitle)
                            .ok())
        }
    }

    override fun success() {
    }

    override fun setDetails(data: CustomFindGoodsBean) {
    }

    override fun setData(data: CustomFindGoodsBean) {
        val size = data.list.size
        // The first page replaces every row, so an empty first page clears the list; later pages
        // append only when they hold items.
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) mAdapter.addData(data.list)
        }
        // An empty page ends load-more; a non-empty one marks it complete so the next scroll can
        // request again.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        // The empty view shows only when the first page is empty; an empty later page leaves the
        // loaded rows visible.
        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }
    }


}
