/*
 * Shows the delivery details list for one order. The id given to getInstance goes to the
 * order/express request through the presenter, and the reply arrives in setPeiSongData, which
 * replaces the whole list. Load-more and pull-to-refresh both repeat the same request, so there is
 * no paging. Each reply ends load-more and switches the status view between empty and content.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.OrderDetialsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.mvp.presenter.OrderDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.PeiSongDetialsAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment

import kotlinx.android.synthetic.main.fragment_peisong_detials.*

class PeiSongDetialsFragment : BaseMvpFragment<OrderDetialsContract.View, OrderDetialsContract.Presenter>(), OrderDetialsContract.View {
    private var mTitle: String? by argument(null)
    override fun createPresenter(): OrderDetialsContract.Presenter {
        return OrderDetialsPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
    }

    override fun setData(data: OrderDetialsBean) {

    }

    var dateList: MutableList<CommonBean.CommonListBean> = ArrayList()
    private val mAdapter by lazy {
        PeiSongDetialsAdapter(dateList)
    }

    override fun lazyLoad() {
        // Keys and values are paired by position, so access_token goes with the token and id goes
        // with mTitle. If mTitle is null, the template sends the text "null".
        mPresenter?.getPeiSongData(
            RequestUtils.requestDataMap(
                mutableListOf("access_token", "id"),
                mutableListOf(
                    RequestUtils.AccessToken("order/express"),
                    "${mTitle}"
                )
            )
        )
    }

    private fun initLoadMore() {

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        //加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            lazyLoad()
        }

        //设置是否开启自动加载到底部
        mAdapter.loadMoreModule.isAutoLoadMore = false

        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once rather than after the reply, and the reload then runs
            // the same unpaged request.
            swipeRefreshLayout.isRefreshing = false
            lazyLoad()
        }
    }

    override fun setPeiSongData(data: CommonBean) {
        var size: Int = data.list.size
        // setList swaps in the full reply and loadMoreEnd marks that nothing more follows. For
        // example, 5 items show 5 rows and the content view, while 0 items show the empty view.
        mAdapter.setList(data.list)
        mAdapter.loadMoreModule.loadMoreEnd()
        if (size == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_peisong_detials
    }

    companion object {

        fun getInstance(title: String): PeiSongDetialsFragment {
            val fragment = PeiSongDetialsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            // mTitle (kept in the bundle) is sent as the "id" of the order/express request.
            fragment.mTitle = title
            return fragment
        }
    }
}
