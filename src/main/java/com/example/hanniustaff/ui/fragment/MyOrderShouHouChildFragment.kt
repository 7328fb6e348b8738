/*
 * Shows one status tab of after-sales orders as a paged list and runs the action buttons on each
 * row. The status code passed in at creation is sent with every list request, and it also decides
 * what the print-or-refuse button does. lazyLoad builds the request from the current page.
 * Load-more raises the page, while swipe-refresh and RefrushData reset it to 1, and setData then
 * replaces or appends rows according to that page. Any action the presenter reports through
 * success shows its message and reloads from page 1.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MyOrderSHChildContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.MyOrderSHChildPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.PrintOrder2Activity
import com.example.hanniustaff.ui.activity.PrintOrderActivity
import com.example.hanniustaff.ui.adapter.MyOrderShouHouChildAdapter
import com.example.hanniustaff.ui.widget.dialog.InputNumDialog
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.common_recyclerview.*

class MyOrderShouHouChildFragment : BaseMvpFragment<MyOrderSHChildContract.View, MyOrderSHChildContract.Presenter>(),
        MyOrderSHChildContract.View {
    override fun attachLayoutRes(): Int = R.layout.common_recyclerview

    var mTitle: String? by argument(null)

    companion object {
        fun getInstance(title: String): MyOrderShouHouChildFragment {
            val sf = MyOrderShouHouChildFragment()
            // mTitle is read and written through the argument delegate, so a Bundle is put in
            // place before the assignment.
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    // Page numbers start at 1; lazyLoad, load-more, refresh and setData all share this value.
    var page = 1
    var mem_id = ""

    // Resets to the first page and reloads; success and the parent fragment's refresh event both
    // use it.
    fun RefrushData() {
        page = 1
        lazyLoad()
    }

    var dateList: MutableList<AfterSalesBean.listBean> = mutableListOf()
    private val mAdapter by lazy { MyOrderShouHouChildAdapter(dateList) }

    override fun initView(view: View) {
        super.initView(view)
        initLoadMore()
        // The adapter gets the same status code the requests use; a null title would arrive as the
        // text "null".
        mAdapter.setType(mTitle.toString())
    }

    override fun lazyLoad() {
        // Keys and values are paired by position: the token is requested for "refund/order",
        // status carries the tab code, and page carries the current page.
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "status", "page"),
                mutableListOf<Any>(RequestUtils.AccessToken("refund/order"), mTitle.toString(), page)))
    }

    override fun createPresenter(): MyOrderSHChildContract.Presenter {
        return MyOrderSHChildPresenter()
    }

    private fun initLoadMore() {
        //设置LayoutManager
        recyclerView.layoutManager = LinearLayoutManager(context)
        //设置adapter
        recyclerView.adapter = mAdapter
        // Only these three view ids reach the item-child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_go_deliver, R.id.tv_dayin_code_or_refuse,R.id.tv_yanzhenglanshou)

        //加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // The page is raised before the request, so the first load-more asks for page 2.
            page += 1
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once rather than when the response arrives.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            lazyLoad()
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as AfterSalesBean.listBean
            UiSwitch.bundle(context, CommonActivity::class.java, BUN().putString("title", "售后订单详情")
                    .putString("type", "after_sales_detials_peisong").putString("id", bean.id).putString("from_type",mTitle.toString()).ok())
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as AfterSalesBean.listBean
            when (view.id) {
                R.id.tv_dayin_code_or_refuse -> {
                    // In tab "0", when pack_count is 0, this button cancels through "pack/cancel";
                    // in every other case it opens the print screen.
                    if (mTitle=="0"&&bean.pack_count==0){
                        mPresenter?.refuseOrder(RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id"),
                                mutableListOf<Any>(RequestUtils.AccessToken("pack/cancel"), bean.id)))
                    }else{
                        UiSwitch.bundle(context, PrintOrderActivity::class.java, BUN().putString("id", bean.id).ok())
                    }
                }
                R.id.tv_yanzhenglanshou -> {
                    UiSwitch.bundle(context, PrintOrder2Activity::class.java, BUN().putString("id", bean.id)
                            .ok())
                }
                R.id.tv_go_deliver -> {
                    // With pack_count 0, a dialog collects a number that is sent as "number" to
                    // "pack/pack"; otherwise the order goes straight to "pack/deliver".
                    if (bean.pack_count==0){
                        InputNumDialog(requireContext(), 2, object : Constans.Choose2Result {
                            override fun ChooseData(key1: String?, key2: String?) {
                                mPresenter?.ensureLanShou(RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id", "number"),
                                        mutableListOf<Any>(RequestUtils.AccessToken("pack/pack"), bean.id, key1.toString())))
                            }

                        }).show()
                    }else{
                        mPresenter?.ensureLanShouComplete(RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id"),
                                mutableListOf<Any>(RequestUtils.AccessToken("pack/deliver"), bean.id)))
                    }
                }
            }
        }
    }

    // Page 1 always replaces the list, even when empty, while later pages append only non-empty
    // results. An empty result ends load-more: for example, page 3 returning 0 rows keeps the
    // earlier rows and stops further loading. The empty view appears only when page 1 itself
    // returns nothing.
    override fun setData(data: AfterSalesBean) {
        val size = data.list.size
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        if (page == 1 && size == 0)
            multiple_status_view.showEmpty()
        else
            multiple_status_view.showContent()
    }

    override fun setDetials(data: AfterSalesDetialsBean) {
    }

    override fun setPrintData(data: PrintOrderBean) {
    }

    // Reloading from page 1 after any successful action keeps the list in step with the server.
    override fun success(msg: String) {
        showMsg(msg)
        RefrushData()
    }
}
