package com.example.hanniustaff.ui.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.hanniustaff.R
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import kotlinx.android.synthetic.main.common_recyclerview.*

/**
 * The paged list on common_recyclerview that the list screens write out each (CustomFindGoodsFragment, MineMsgFragment...):
 * pull-to-refresh reloads page 1, load-more raises page and calls lazyLoad, and setPage puts a reply in. The adapter
 * must implement LoadMoreModule.
 */
abstract class BaseListFragment<V : IView, P : IPresenter<V>, T> : BaseMvpFragment<V, P>() {

    var page = 1

    protected abstract val mAdapter: BaseQuickAdapter<T, *>

    override fun attachLayoutRes(): Int = R.layout.common_recyclerview

    override fun initView(view: View) {
        super.initView(view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            refrushData()
        }
    }

    fun refrushData() {
        page = 1
        lazyLoad()
    }

    /**
     * Page 1 replaces the list and a later page appends. An empty page ends load-more; an empty first page shows the
     * empty view.
     */
    fun setPage(list: List<T>) {
        val size = list.size
        if (page == 1) {
            mAdapter.setList(list)
        } else if (size > 0) {
            mAdapter.addData(list)
        }
        if (size == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        if (page == 1 && size == 0) multiple_status_view.showEmpty() else multiple_status_view.showContent()
    }
}
