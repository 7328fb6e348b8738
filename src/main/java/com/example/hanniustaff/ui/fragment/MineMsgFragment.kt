/*
 * Shows the staff member's messages as a paged list with pull-to-refresh and automatic load-more.
 * Every request goes through lazyLoad, which sends the access token and the shared page counter to
 * the presenter. The presenter answers through setData, which checks page to decide whether to
 * replace the rows or append to them. Tapping a row's status view calls setRead and marks the row
 * read locally. setSuccess reloads from page one only when setRead was called with the id "0".
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MineMsgContract
import com.example.hanniustaff.mvp.model.bean.MsgBean
import com.example.hanniustaff.mvp.presenter.MineMsgPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.MineMsgAdapter
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.common_recyclerview.*

/**
 * 我的消息
 */
class MineMsgFragment : BaseMvpFragment<MineMsgContract.View, MineMsgContract.Presenter>(),MineMsgContract.View {

    private var mTitle: String? = null

    override fun createPresenter(): MineMsgContract.Presenter {
        return MineMsgPresenter()
    }

    companion object {

        /**
         * Creates the fragment with an empty argument Bundle and stores the title directly in
         * mTitle.
         */
        fun getInstance(title: String): MineMsgFragment {
            val fragment = MineMsgFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }
    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
    }
    // Page counter shared by lazyLoad, the load-more and refresh listeners and setData; when
    // setData runs, it must still hold the page of the request that produced the data.
    var page=1
    var dateList : MutableList<MsgBean.listBean> = ArrayList()
    private val mAdapter by lazy {
        MineMsgAdapter(dateList)
    }
    override fun lazyLoad() {
        // Keys and values go in as two lists in matching order: the token for "staff/msg" under
        // access_token and the current page under page.
        val map = RequestUtils.requestDataMap(mutableListOf("access_token","page"), mutableListOf(RequestUtils.AccessToken("staff/msg"),page))
        mPresenter?.getData(map)
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter

        mAdapter.loadMoreModule.setOnLoadMoreListener { //监听加载更多
            // Raising page before the request makes setData see a page above 1, so the new rows
            // are appended.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true // 滑动到底部时自动加载下一页
        swipeRefreshLayout.setOnRefreshListener {
            swipeRefreshLayout.isRefreshing = false
            // Resetting to 1 makes setData replace the whole list with the first page.
            page = 1
            lazyLoad()
        }

        // Only views registered here trigger the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_msg_status)
        mAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, i ->
            val bean=adapter.data[i] as MsgBean.listBean
        })
        mAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            val bean=adapter.data[position] as MsgBean.listBean
            when (view.id){
                R.id.tv_msg_status->{
                    setRead(bean.id)
                    // Marks the row read in memory at once and redraws it, without waiting for a
                    // reload.
                    bean.status="1"
                   mAdapter.notifyDataSetChanged()
                }
            }
        })

    }
    var isRefrush=false
    fun setRead(id: String) {
        // Only the id "0" sets the flag that makes setSuccess reload page one after the read
        // request succeeds.
        if(id=="0"){
            isRefrush=true
        }
        val map = RequestUtils.requestDataMap(mutableListOf("access_token","id"), mutableListOf(RequestUtils.AccessToken("staff/read"),id))
        mPresenter?.setRead(map)
    }

    override fun attachLayoutRes()=R.layout.common_recyclerview

    // Example: an empty list on page 3 keeps the rows already shown, ends load-more and keeps the
    // content view; an empty list on page 1 clears the rows and shows the empty view.
    override fun setData(data: MsgBean) {
        val size=data.list.size
        if(page==1){
            mAdapter.setList(data.list)
        }else{
            if(size>0){
                mAdapter.addData(data.list)
            }
        }
        if(size==0){
            mAdapter.loadMoreModule.loadMoreEnd()
        }else{
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        if(page==1&&size==0){
            multiple_status_view.showEmpty()
        }else{
            multiple_status_view.showContent()
        }
    }

    // Runs after the read request succeeds; clearing isRefrush stops later reads from reloading.
    override fun setSuccess() {
        if(isRefrush){
            page = 1
            lazyLoad()
            isRefrush=false
        }
    }

}
