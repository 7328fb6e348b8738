/*
 * Shows the staff member's order records for one month as a paged list, with a summary of today's
 * order count and amount. lazyLoad sends the access token, the page counter and the month string
 * to the presenter, which answers through setData. setData replaces the rows on page 1 and appends
 * them on later pages. The month starts as the current month in yyyy-MM form and changes through
 * ChooseTimeDialog, which also restarts paging at page 1. Pull-to-refresh also restarts at page 1,
 * and scrolling to the bottom loads the next page.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.OrderLiuShuiContract
import com.example.hanniustaff.mvp.model.bean.MineOrderLiuShuiBean
import com.example.hanniustaff.mvp.presenter.OrderLiuShuiPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.MineLiuShuiAdapter
import com.example.hanniustaff.ui.widget.ChooseTimeDialog
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_user_order_liushui.*

/**
 * 我的订单流水
 */
class MineOrderLiuShuiFragment : BaseMvpFragment<OrderLiuShuiContract.View, OrderLiuShuiContract.Presenter>(),OrderLiuShuiContract.View {

    private var mTitle: String? = null

    override fun createPresenter(): OrderLiuShuiContract.Presenter {
        return OrderLiuShuiPresenter()
    }

    companion object {

        fun getInstance(title: String): MineOrderLiuShuiFragment {
            val fragment = MineOrderLiuShuiFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }
    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // Divides the millisecond clock by 1000 so DateUtil gets seconds, and formats the result
        // as year and month, so requests filter by the current month.
        time = DateUtil.getDate(System.currentTimeMillis()/1000, "yyyy-MM")
        tv_time.text=time
    }
    override fun initListener() {
        super.initListener()
        ll.setOnClickListener {
            ChooseTimeDialog(context,object : Constans.Choose2Result{
                override fun ChooseData(key1: String?, key2: String?) {
                    tv_time.text=key1
                    // The dialog's first value becomes the month, and the !! throws if it is null.
                    // Setting page to 1 makes setData replace the list for the new month.
                    time=key1!!
                    page=1
                    lazyLoad()
                }
            }).show()
        }
    }
    var page=1
    // Month filter sent with every request; initView overwrites it with the current month.
    var time="2021-5"
    var dateList : MutableList<MineOrderLiuShuiBean.recordBean> = ArrayList()
    private val mAdapter by lazy {
        MineLiuShuiAdapter(dateList)
    }
    override fun lazyLoad() {
        val map = RequestUtils.requestDataMap(mutableListOf("access_token","page","time"), mutableListOf(RequestUtils.AccessToken("staff/order"),page,time))
        mPresenter?.getData(map)
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter

        // Each load-more request raises page first, so setData appends the new records.
        mAdapter.loadMoreModule.setOnLoadMoreListener { //监听加载更多
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true // 滑动到底部时自动加载下一页
        swipeRefreshLayout.setOnRefreshListener {
            // Hides the spinner at once; the reload then restarts from page 1 in the month already
            // chosen.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }

    }

    override fun attachLayoutRes()=R.layout.fragment_user_order_liushui

    override fun setData(data: MineOrderLiuShuiBean) {
        if(page==1){
            // The summary block is checked only for page 1, so later pages leave it as it is. It
            // is shown only when today_count and today_money are both non-null and non-empty.
            if(data.today_count!=null&&!TextUtils.isEmpty(data.today_count)
                    &&data.today_money!=null&&!TextUtils.isEmpty(data.today_money)){
                cl.visible()
                tv_num.text=data.today_count
                tv_price.text=data.today_money
            }else{
                cl.gone()
            }

        }
        val size=data.record.size
        if(page==1){
            mAdapter.setList(data.record)
        }else{
            if(size>0){
                mAdapter.addData(data.record)
            }
        }
        // An empty page ends load-more. For example, page 4 with no records keeps the earlier rows
        // and the content view, while page 1 with none shows the empty view.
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
}
