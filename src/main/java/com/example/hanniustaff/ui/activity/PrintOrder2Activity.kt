/*
 * Shows a paged list of print-order rows for the "id" passed in the launching intent, and lets the
 * user print every loaded row, print one row, or delete a row. start() sends the access token,
 * that id and the current page to the presenter, and the presenter's answer comes back through
 * setData, success or addData. The page field is the shared state: load-more raises it, while
 * refresh, success and addData reset it to 1 before calling start(). setData reads page to decide
 * whether to replace or append rows, so page must be set before each request.
 */
package com.example.hanniustaff.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.PrintOrderContract
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.PrintOrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.PrintOrder2Adapter
import com.example.hanniustaff.utils.PrintUtils
import com.elritra.common.extension.visible
import com.elritra.common.ui.base.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_print_order2.*

class PrintOrder2Activity : BaseMvpActivity<PrintOrderContract.View, PrintOrderContract.Presenter>(), PrintOrderContract.View {
    // This is a 1-based page index. It must be changed before start() runs, because setData checks
    // it when the reply arrives.
    var page = 1
    var id = ""
    private val mAdapter: PrintOrder2Adapter by lazy { PrintOrder2Adapter(dateList) }
    var dateList: MutableList<PrintOrderBean.listBean> = mutableListOf()

    override fun createPresenter(): PrintOrderContract.Presenter = PrintOrderPresenter()

    override fun initView() {
        super.initView()
        titleBar.setView(this)
        // The "!!" throws if the launching intent has no "id" string extra.
        id = intent.extras?.getString("id")!!
        initLoadMore()
    }

    override fun initListener() {
        super.initListener()
        bt_print.setOnClickListener {
            val list = mutableListOf<PrintOrderBean.listBean>()
            // Copies every row loaded so far, across all fetched pages, into a new list so they
            // print as one batch.
            for (i in 0 until mAdapter.data.size) {
                list.add(mAdapter.data[i])
            }
            PrintUtils.printOrder(list)
        }
    }

    override fun start() {
        // The first load, refresh and load-more all send this same map and differ only in page;
        // after two load-more triggers, page is 3.
        val map = RequestUtils.requestDataMap(mutableListOf("access_token", "refund_order_id", "page"),
                mutableListOf(RequestUtils.AccessToken("pack/goodslist"), id, page))
        mPresenter?.getData(map)
    }

    private fun initLoadMore() {

        //设置RecyclerView样式
        recyclerView.layoutManager = LinearLayoutManager(this)
        //绑定适配器
        recyclerView.adapter = mAdapter
        // Registering these two views is what routes their taps to the item-child listener below.
        mAdapter.addChildClickViewIds(R.id.tv_print, R.id.tv_nouse)

        //设置加载更多
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // Incrementing first makes setData see page > 1 and append the new rows.
            ++page
            start()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true


        //设置下拉刷新
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is cleared at once, not when the data arrives.
            swipeRefreshLayout.isRefreshing = false
            page = 1
            start()
        }
        //监听item的触发事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as PrintOrderBean.listBean

        }
        //监听item中控件的触发事件
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as PrintOrderBean.listBean
            // tv_nouse asks the presenter to delete the pack by bean.id, and tv_print prints just
            // this one row.
            when (view.id) {
                R.id.tv_nouse -> {
                    val parameter = RequestUtils.requestDataMap(mutableListOf("access_token", "pack_id"),
                            mutableListOf(RequestUtils.AccessToken("pack/delpack"), bean.id))
                    mPresenter?.delPack(parameter)
                }
                R.id.tv_print -> {
                    val list = mutableListOf<PrintOrderBean.listBean>()
                    list.add(bean)
                    PrintUtils.printOrder(list)
                }
            }
        }
    }


    override fun setData(data: PrintOrderBean) {
        val pageSize = data.list.size
        // Page 1 replaces the rows and later pages are appended; an empty page ends load-more.
        if (page == 1) mAdapter.setList(data.list) else mAdapter.addData(data.list)
        if (pageSize == 0) mAdapter.loadMoreModule.loadMoreEnd() else mAdapter.loadMoreModule.loadMoreComplete()
        // The empty view appears only for an empty first page; an empty later page keeps the
        // loaded rows on screen.
        if (page == 1 && pageSize == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }
        // The button is only ever shown here, never hidden, so it stays visible after a later
        // empty refresh.
        if (pageSize > 0) {
            bt_print.visible()
        }
    }

    // After the presenter reports success, the message is shown and the list reloads from page 1.
    override fun success(msg: String) {
        showMsg(msg)
        page = 1
        start()
    }

    override fun addData() {
        page = 1
        start()
    }

    override fun attachLayoutRes(): Int = R.layout.activity_print_order2
}
