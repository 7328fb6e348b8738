/*
 * Shows a paged, pull-to-refresh list of stores that comes either from the member endpoint or from
 * the supplier endpoint, depending on mTitle. lazyLoad builds the request from town_id, keywords
 * and page and hands it to the presenter. setData then replaces or extends the adapter's list, and
 * onError shows an error. The page field is shared state across these paths: load-more raises it,
 * while refresh and refrushData reset it to 1. setData reads page to choose between replacing and
 * appending, and onError lowers it again after a failed later page. Taps on rows and child views
 * open screens or call, and most of these act only in the member list.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.HomeOrderContract
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.mvp.presenter.HomeOrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.ui.activity.ShopDetialsActivity
import com.example.hanniustaff.ui.activity.TaSupplierOrderActivity
import com.example.hanniustaff.ui.adapter.HomeOrderAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.MultipleStatusView
import com.elritra.common.utils.BUN
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.UiSwitch

class HomeOrderFragment : BaseMvpFragment<HomeOrderContract.View, HomeOrderContract.Presenter>(), HomeOrderContract.View {
    companion object {
        /**
         * mTitle is kept in the arguments bundle; "0" selects the member
         * list, any other value the supplier list.
         */
        fun getInstance(title: String): HomeOrderFragment {
            val fragment = HomeOrderFragment()
            val bundle = Bundle()
            // The bundle is attached before mTitle is written, so the title has an arguments
            // bundle to be stored in.
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    /**
     * Page numbers start at 1 and are sent with every request; setData and onError read this value
     * to tell a first page from a later one.
     */
    var page: Int = 1
    var town_id:String = ""
    /**
     * keywords is sent with every request and is changed only through refrushData here; town_id is
     * sent as it stands.
     */
    var keywords:String = ""

    /**
     * The adapter starts from this list, and later results reach the adapter through setList and
     * addData.
     */
    var dateList: MutableList<IndexBean.storeBean> = mutableListOf()
    /**
     * The adapter is created lazily, on its first use in initView.
     */
    private val mAdapter: HomeOrderAdapter by lazy { HomeOrderAdapter(dateList) }


    override fun createPresenter(): HomeOrderContract.Presenter  = HomeOrderPresenter()

    override fun attachLayoutRes(): Int = R.layout.fragment_home_order

    override fun initView(view: View) {
        super.initView(view)
        // A null title reaches setTypes as the text "null".
        mAdapter.setTypes(mTitle.toString())
        initLoadMore()
        // Only these two child views report taps to setOnItemChildClickListener.
        mAdapter.addChildClickViewIds(R.id.tv_shop_user_phone,R.id.tv_goods_detials)
    }

    override fun lazyLoad() {
        // Both branches send the same four keys and differ only in the token's path and the
        // presenter method; setData then reads data.mem or data.store to match.
        if (mTitle == "0"){
            val paramsMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "town_id", "keywords", "page"),
                mutableListOf(RequestUtils.AccessToken("index/mem"), town_id, keywords, page)
            )
            mPresenter?.getData(paramsMap)
        }else{
            val paramsMap = RequestUtils.requestDataMap(
                mutableListOf("access_token", "town_id", "keywords", "page"),
                mutableListOf(RequestUtils.AccessToken("index/supplier"), town_id, keywords, page)
            )
            mPresenter?.getSupplierData(paramsMap)
        }
    }

    private fun initLoadMore() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter

        // 上拉加载
        mAdapter.loadMoreModule.setOnLoadMoreListener{
            // page is raised before the request, so the next page number is sent; a failure rolls
            // it back in onError.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true

        //刷新
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The spinner is hidden at once instead of waiting for the reply.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            // Resetting page to 1 makes setData replace the list rather than append to it.
            page = 1
            lazyLoad()
        }

        //点击事件
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as IndexBean.storeBean
            // Tapping a row in the supplier list does nothing.
            if (mTitle == "0"){
                UiSwitch.bundle(context, ShopDetialsActivity::class.java, BUN().putString("id",bean.id).ok())
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as IndexBean.storeBean
            when (view.id) {
                R.id.tv_shop_user_phone -> {
                    if (mTitle == "0"){
                        // In the supplier list, tapping the phone view is ignored.
                        PhoneUtils.callPhone2(requireContext(), bean.mobile)
                    }
                }
                R.id.tv_goods_detials -> {
                    if (mTitle == "0"){
                        // The feedback screen gets type "4" together with the store's id.
                        UiSwitch.bundle(context, FanKuiActivity::class.java, BUN()
                            .putString("type","4")
                            .putString("id",bean.id).ok())
                    }else{
                        UiSwitch.bundle(context, TaSupplierOrderActivity::class.java, BUN()
                            .putString("id",bean.id).ok())
                    }

                }
            }
        }
    }

    override fun setData(data: IndexBean) {
        // size counts only the list that matches the mode; for example, page 3 in member mode
        // returning 0 mem entries appends nothing, ends load-more and keeps the list shown.
        val size = if (mTitle == "0") data.mem.size else data.store.size
        if (mTitle == "0"){
            if (page == 1) {
                mAdapter.setList(data.mem)
            } else {
                if (size > 0) {
                    mAdapter.addData(data.mem)
                }
            }
        }else{
            if (page == 1) {
                mAdapter.setList(data.store)
            } else {
                if (size > 0) {
                    mAdapter.addData(data.store)
                }
            }
        }
        // An empty page stops further load-more, and a non-empty page lets the next scroll trigger
        // another load.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // Only an empty first page shows the empty view; an empty later page keeps the rows
        // already loaded.
        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }
    }

    override fun onError(msg: String) {
        showMsg(msg)
        // Only a failed first page replaces the list with the error view; a failed later page
        // fails load-more (its footer offers a retry) and the same page is asked for again.
        if (page == 1) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showError()
        } else {
            page--
            mAdapter.loadMoreModule.loadMoreFail()
        }
    }

    /**
     * A new search stores the keywords and restarts at page 1, so its results replace the current
     * list.
     */
    fun refrushData(keyWords: String){
        keywords = keyWords
        page = 1
        lazyLoad()

    }

}
