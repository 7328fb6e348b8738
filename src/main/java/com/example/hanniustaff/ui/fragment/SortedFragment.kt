/*
 * Shows a paged list in a swipe-refreshable RecyclerView, picking the request and adapter from the
 * title argument and the stored user type. initView reads the arguments, splits the order id and
 * type, then wires one of two adapters before any load runs. lazyLoad sends one of four presenter
 * requests for the current page. The presenter answers through setSortedData, setCaiGouData or
 * setScanError, which fill the adapter and switch the status view between empty and content.
 * Load-more raises page, while refresh and retry reset it to 1, so page is the shared cursor for
 * every request.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.ScanContract
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.model.bean.StaffTypeBean
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import com.example.hanniustaff.mvp.presenter.ScanPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.CaiGouAdapter
import com.example.hanniustaff.ui.adapter.SortedAdapter
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.MultipleStatusView
import com.elritra.common.utils.LogUtils

/**
 * 排序Fragment
 */
class SortedFragment : BaseMvpFragment<ScanContract.View, ScanContract.Presenter>(), ScanContract.View {

    private var mTitle: String? = null
    /**
     * One-based page number sent with every request, and checked by the result callbacks to choose
     * between replacing and appending rows.
     */
    var page = 1
    var user_type = "";
    var title = ""
    var packId = ""
    var order_id = ""
    var type = ""
    /**
     * Backing list handed to SortedAdapter when it is first created, so both refer to the same
     * list object.
     */
    var dateList: MutableList<TaIndexListBean> = arrayListOf()
    var dateCaiGouList: MutableList<CaiGouBean> = arrayListOf()
    private val mAdapter: SortedAdapter by lazy {
        SortedAdapter(dateList)
    }
    private val mCaiGouAdapter: CaiGouAdapter by lazy {
        CaiGouAdapter(dateCaiGouList)
    }

    companion object {
        /**
         * 传入标题参数到Fragment中
         * @param title  标题
         * @return Fragment
         */
        fun getInstance(title: String): SortedFragment {
            // Only mTitle is set here, while initView reads title, id and order_id from arguments,
            // which start out as an empty Bundle.
            val sf = SortedFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }


    override fun createPresenter(): ScanContract.Presenter {
        return ScanPresenter()
    }


    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

    override fun initView(view: View) {
        super.initView(view)
        // Each of these three keys must be present in arguments, otherwise the !! throws a
        // NullPointerException.
        title = arguments?.getString("title")!!
        packId = arguments?.getString("id")!!
        var orderId = arguments?.getString("order_id")!!

        LogUtils.d("++","orderId:$orderId")

        // order_id is "<orderId>+<type>", where an orderId of -1 means none
        try{
            // For example, "123+2" gives order_id "123" and type "2", and "-1+3" gives order_id ""
            // and type "3". With "456", split[1] throws and the catch swallows it, so order_id is
            // "456" and type stays "".
            val split = orderId.trim().split("+")
            order_id = if(split[0]=="-1")"" else split[0]
            type = split[1].trim()
            LogUtils.d("++","orderId:${split[0]}")

            LogUtils.d("++","orderId:${split[1]}")

        }catch (e:Exception){

        }

        user_type = UserUtils.getUserType()
        // Must run after user_type is set, because initLoadMore picks the adapter from user_type.
        initLoadMore()
        mAdapter.setHite(title.toString())
    }

    override fun lazyLoad() {
        // Any of these title keywords sends one of three list requests, and any other title falls
        // through to getPeiSongData.
        if (title.toString().contains("分拣") || title.toString().contains("签收") || title.toString().contains("扫码")|| title.toString().contains("送达")|| title.toString().contains("装车")) {
            if (user_type == "post_fenjian" && UserUtils.getFenJianType() == "2") {
                // Sorting staff whose stored sorting type is "2" always request type "1", not the
                // parsed type.
                mPresenter?.getFenJianData(
                    RequestUtils.requestDataMap(
                        mutableListOf("access_token", "pack_id", "type", "page"),
                        mutableListOf(RequestUtils.AccessToken("pack/scanlist"), packId, "1", page)
                    )
                )
            } else if (user_type == "post_caigou") {
                mPresenter?.getCaiGouData(
                    RequestUtils.requestDataMap(
                        mutableListOf("access_token", "pack_id", "type", "page"),
                        mutableListOf(RequestUtils.AccessToken("pack/scanlist"), packId, type, page)
                    )
                )
            } else {
                mPresenter?.getData(
                    RequestUtils.requestDataMap(
                        mutableListOf("access_token","page","order_id","type"),
                        mutableListOf(RequestUtils.AccessToken("order/index"),page,order_id,type)
                    )
                )
            }
        } else {
            mPresenter?.getPeiSongData(
                RequestUtils.requestDataMap(
                    mutableListOf("access_token", "status", "page"),
                    mutableListOf(
                        RequestUtils.AccessToken("order/order"),
                        if (title.toString().contains("已装车")) "2" else "3",
                        page
                    )
                )
            )
        }
    }

    override fun setSortedData(data: TaIndexBean) {
        val size: Int = data.list.size
        // Page 1 replaces the rows, and later pages append only when rows came back.
        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }
        // An empty page ends load-more. For example, if page 3 returns 0 rows, the footer shows
        // the end and content stays visible.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        // The empty view appears only when the very first page is empty.
        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }
    }

    override fun setStaffType(data: StaffTypeBean) {
        //无用
    }

    override fun setScanData(data: ScanResultBean) {

    }

    override fun ensureSuccess(msg: String) {

    }

    override fun setScanError(msg: String) {
        // On a request error, the message is shown and the list area switches to the empty view,
        // whatever rows were loaded.
        showMsg(msg)
        requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
    }

    override fun setSearchData(data: ScanResultBean) {

    }

    override fun setCaiGouData(data: CaiGouBean) {
        // The list is rebuilt to hold only the latest bean, so size here is always 1.
        dateCaiGouList.clear()
        dateCaiGouList.add(data)
        val size: Int = dateCaiGouList.size
        if (page == 1) {
            mCaiGouAdapter.setList(dateCaiGouList)
        } else {
            if (size > 0) {
                mCaiGouAdapter.addData(dateCaiGouList)
            }
        }
        // Load-more is ended after every response, so auto-load does not request a further page.
        mCaiGouAdapter.loadMoreModule.loadMoreEnd()
        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }
    }

    private fun initLoadMore() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        // The user type binds exactly one adapter, so only that adapter's load-more listener is
        // ever registered.
        if (user_type == "post_caigou") {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mCaiGouAdapter
            mCaiGouAdapter.loadMoreModule.setOnLoadMoreListener {
                // page is raised before lazyLoad so the request fetches the next page.
                page++
                lazyLoad()

            }
            mCaiGouAdapter.loadMoreModule.isAutoLoadMore = true
        } else {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                page++
                lazyLoad()

            }
            mAdapter.loadMoreModule.isAutoLoadMore = true
        }

        //下拉刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The spinner is stopped at once rather than when the data arrives.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            page = 1
            lazyLoad()

        }
        //页面重试
        requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).setOnRetryClickListener {
            // Retry reloads from the first page, so the results replace the current rows.
            page = 1
            lazyLoad()

        }

    }


}
