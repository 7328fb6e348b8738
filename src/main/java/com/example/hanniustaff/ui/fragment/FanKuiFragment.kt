/*
 * Shows a paged list of feedback entries whose source depends on the title string passed to
 * getInstance: "1" and "3" request the feedback index with feed_type 1 or 2, while "2" and "4"
 * request the staff member's own feedback with feed_type 1 or 2. lazyLoad builds the request from
 * the current page and hands it to the presenter, which answers through setData. setData replaces
 * or appends rows and drives the adapter's load-more state and the empty view. Reaching the end of
 * the list raises page and reloads, pull-to-refresh resets page to 1, and taps open CommonActivity
 * to add or view an entry.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.FanKuiContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.FanKuiBean
import com.example.hanniustaff.mvp.presenter.FanKuiPresenter
import com.example.hanniustaff.net.RequestUtils.AccessToken
import com.example.hanniustaff.net.RequestUtils.requestDataMap
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.FanKuiAdapter
import com.elritra.common.bean.UploadsBean
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_fankui.*

/**
 * 反馈
 */
class FanKuiFragment : BaseMvpFragment<FanKuiContract.View, FanKuiContract.Presenter>(), FanKuiContract.View {
    private var mTitle: String? by argument(null)
    // Page sent with each request; setData reads it to choose between replacing and appending, so
    // it must be set before lazyLoad runs.
    var page = 1
    var dateList: MutableList<FanKuiBean.listBean> = ArrayList() //数据源
    private val mAdapter: FanKuiAdapter by lazy { FanKuiAdapter(dateList) }//适配器
    override fun createPresenter(): FanKuiContract.Presenter = FanKuiPresenter()
    companion object {
        fun getInstance(title: String): FanKuiFragment {
            val fragment = FanKuiFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            // The title becomes the mode read by lazyLoad, initView and the click handlers; only
            // "1" to "4" lead to a request.
            fragment.mTitle = title
            return fragment
        }
    }

    override fun attachLayoutRes(): Int = R.layout.fragment_fankui

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // mTitle.toString() turns a null title into the text "null", so the adapter is given a
        // non-null string.
        mAdapter.setType(mTitle.toString())
    }

    override fun lazyLoad() {
        // Any title other than "1" to "4" falls through without a request, so setData is not
        // called and the list stays as it was.
        when(mTitle){
            "1"->{
                // Keys and values are given in matching order; AccessToken is passed the endpoint
                // path of this request.
                var map = requestDataMap(
                        mutableListOf("access_token","page","feed_type"),
                        mutableListOf(AccessToken("feedback/index"),page,"1")
                )
                mPresenter?.getFanKui(map)
            }
            "2"->{
                var map = requestDataMap(
                        mutableListOf("access_token","page","feed_type"),
                        mutableListOf(AccessToken("staff/myfeedback"),page,"1")
                )
                mPresenter?.getMyFanKui(map)
            }
            "3"->{
                var map = requestDataMap(
                        mutableListOf("access_token","page","feed_type"),
                        mutableListOf(AccessToken("feedback/index"),page,"2")
                )
                mPresenter?.getFanKui(map)
            }
            "4"->{
                var map = requestDataMap(
                        mutableListOf("access_token","page","feed_type"),
                        mutableListOf(AccessToken("staff/myfeedback"),page,"2")
                )
                mPresenter?.getMyFanKui(map)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        tv_add.setOnClickListener {
            // from_type carries the current title string to the add screen.
            UiSwitch.bundle(context, CommonActivity::class.java,
                    BUN().putString("title","添加反馈")
                            .putString("type","mine_fankui_add")
                            .putString("id", "Constans.CommonType.TYPE_14")
                            .putString("from_type",mTitle.toString())
                            .ok())
        }
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request so that setData appends the reply instead of
            // replacing the list.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true//是否自动加载更多
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once rather than after the reply; resetting page to 1 makes
            // setData replace the whole list.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as FanKuiBean.listBean
                // The title is "反馈详情" only for mTitle "1" and "我的反馈" for every other value; the
                // tapped row's id and the mode go along as extras.
                UiSwitch.bundle(context, CommonActivity::class.java,
                        BUN().putString("title",if(mTitle == "1") "反馈详情" else "我的反馈")
                                .putString("type","mine_fankui_detials")
                                .putString("id",bean.id)
                                .putString("from_type",mTitle)
                                .ok())
        }
    }

    override fun success() {
    }

    override fun setCatData(data: CatBean) {
    }

    override fun setData(data: FanKuiBean) {
        val size = data.list.size
        when {
            // Page 1 always replaces the list, even when the reply is empty; later pages append
            // only when they carry rows.
            page == 1 -> mAdapter.setList(data.list)
            size > 0 -> mAdapter.addData(data.list)
        }

        when {
            // An empty page ends load-more: for example, page 3 returning 0 rows adds nothing,
            // calls loadMoreEnd, and the content from pages 1 and 2 stays on screen.
            size == 0 -> mAdapter.loadMoreModule.loadMoreEnd()//加载更多结束
            else -> mAdapter.loadMoreModule.loadMoreComplete()
        }
        if (page == 1 && size == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
    }

    override fun uploadSuccess(data: UploadsBean) {
    }
}
