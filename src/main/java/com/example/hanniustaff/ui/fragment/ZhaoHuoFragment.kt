/*
 * Shows a paged list from the staff/findlist request and lets the user open a new find-goods
 * screen or the details of a listed item. lazyLoad sends the current page to the presenter, and
 * the reply arrives in setData. Load-more raises page first, while pull-to-refresh and refrushData
 * reset it to 1, so the list is replaced rather than extended. The title argument plays no part in
 * loading; it is only passed on as from_type when an item is opened.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.mvp.presenter.CustomFindGoodsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.CustomFindGoodsAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_zhaohuo.*

class ZhaoHuoFragment : BaseMvpFragment<CustomFindGoodsContract.View, CustomFindGoodsContract.Presenter>(),
    CustomFindGoodsContract.View {

    companion object {
        fun getInstance(title: String): ZhaoHuoFragment {
            val fragment = ZhaoHuoFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    var page = 1
    var dateList: MutableList<CustomFindGoodsBean.listBean> = mutableListOf()

    private val mAdapter: CustomFindGoodsAdapter by lazy { CustomFindGoodsAdapter(dateList) }

    override fun createPresenter(): CustomFindGoodsContract.Presenter = CustomFindGoodsPresenter()

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // The adapter type is fixed to "2" whatever the title is.
        mAdapter.setType("2")
    }

    override fun initListener() {
        super.initListener()
        bt_find.setOnClickListener {
            // The context is cast to Activity, so this throws ClassCastException if the fragment's
            // context is not an Activity. 123 is handed to bundleRes together with the bundle.
            UiSwitch.bundleRes(
                context as Activity,
                CommonActivity::class.java,
                BUN().putString("title", "我要找货").putString("type", "goods_me_zhaohuo")
                    .ok()
                , 123
            )

        }
    }
    override fun lazyLoad() {
        val requestDataMap = RequestUtils.requestDataMap(
            mutableListOf("access_token", "page"),
            mutableListOf(RequestUtils.AccessToken("staff/findlist"), page)
        )
        mPresenter?.getFindData(requestDataMap)
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
            // page is raised before lazyLoad so that the request asks for the following page.
            mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    page++
                    lazyLoad()
                }
            })
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            // Stops the spinner at once and reloads from page 1, so the reply replaces the rows
            // instead of appending them.
            refrushData()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CustomFindGoodsBean.listBean
            // Opens the detail screen for the clicked row's id and passes this fragment's title as
            // from_type.
            UiSwitch.bundle(context, CommonActivity::class.java, BUN().putString("title", "找货详情").putString("type", "mine_custom_zhaohuo_detials").putString("id",item.id).putString("from_type",mTitle).ok())
        }
    }

    // Restarts paging from page 1 through the same path that pull-to-refresh uses, and can be
    // called from outside the fragment.
    fun refrushData(){
        page = 1
        lazyLoad()
    }
    override fun setDetails(data: CustomFindGoodsBean) {
    }

    override fun setData(data: CustomFindGoodsBean) {
        val size = data.list.size
            if (page == 1) {
                mAdapter.setList(data.list)
            } else {
                if (size > 0) mAdapter.addData(data.list)
            }
            // An empty reply ends load-more. For example, page 2 with 0 rows keeps page 1's rows
            // shown, while page 1 with 0 rows switches to the empty view.
            if (size == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        if (page == 1 && size == 0) multiple_status_view.showEmpty() else multiple_status_view.showContent()
    }

    override fun success() {
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_zhaohuo
    }

}
