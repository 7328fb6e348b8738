/*
 * Shows a paged, pull-to-refresh list of orders for one member, filtered by the title given to
 * getInstance. initView reads the member id and wires the adapter. lazyLoad builds the request for
 * the current page and hands it to the presenter, which answers through setData. The shared page
 * counter decides whether setData replaces or appends rows, and both refresh and load-more change
 * it before requesting again.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.TaOrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import com.example.hanniustaff.mvp.presenter.TaOrderPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.example.hanniustaff.ui.adapter.TaOrderAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.common_recyclerview.*

class TaOrderFragment : BaseMvpFragment<TaOrderContract.View, TaOrderContract.Presenter>(), TaOrderContract.View {
    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

    companion object{
        /**
         * Only the title is stored (in the arguments), so the caller must put "id" into arguments
         * or initView throws.
         */
        fun getInstance(title: String): TaOrderFragment {
            val fragment = TaOrderFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }
    private var mTitle: String? by argument(null)

    // Request page, starting at 1. Load-more increments it, refresh resets it, and setData reads
    // it to choose between replacing and appending rows.
    var page = 1
    var memId = ""
    var user_type = ""
    var dateList:List<TaIndexListBean> = ArrayList()
    // Built on first access in initView over the empty dateList. Rows arrive later only through
    // setList and addData.
    private  val  mAdapter :TaOrderAdapter by lazy {
        TaOrderAdapter(dateList)
    }
    override fun initView(view: View) {
        super.initView(view)
        user_type= SPUtil.getString( "user_info_type" ,"post_fenjian")
        memId = arguments?.getString("id")?: throw NullPointerException()
        // The adapter gets the title as its type, the same value sent as status in the request.
        mAdapter.type = mTitle.toString()
        initLoadMore()
        // The child click listener set in initLoadMore fires only for views registered here.
        mAdapter.addChildClickViewIds(R.id.tv_peisong_detials,R.id.tv_go_detials)
    }

    override fun lazyLoad() {
        // Keys and values pair up by position, so both lists must keep the same order. "type" is
        // sent empty, the title goes as status, and memId as mem_id.
        val map = RequestUtils.requestDataMap(
            mutableListOf("access_token","type","status","mem_id","page"),
            mutableListOf( RequestUtils.AccessToken("order/index") , "",mTitle.toString(),memId, page)
        )
        mPresenter?.getData(map)
    }

    override fun createPresenter(): TaOrderContract.Presenter {
        return  TaOrderPresenter()
    }

    private fun initLoadMore(){
        //线性布局
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter=mAdapter
        // Load-more advances page before requesting, so the map built in lazyLoad already asks for
        // the next page.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page ++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore=true
        swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once rather than when data returns. Page goes back to 1 so
            // setData replaces the whole list.
            swipeRefreshLayout.isRefreshing=false
            page=1
            lazyLoad()
        }
        //item或item子控件点击
        mAdapter.setOnItemClickListener {adapter, view, position ->
            val  bean = adapter.data[position] as TaIndexListBean
            UiSwitch.bundle(context,
                OrderDetialsActivity::class.java,BUN().putString("type","6").putString("id",bean.id).ok())
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as TaIndexListBean

            when(view.id){
                R.id.tv_go_detials->{
                         UiSwitch.bundle(context,
                        OrderDetialsActivity::class.java,BUN().putString("type","6").putString("id",bean.id).ok())
                }
                R.id.tv_peisong_detials->{
                    // Passes the row's id to the shared CommonActivity with a fixed title, the
                    // goods_peisong_detials type key and from_type "1".
                    UiSwitch.bundle(context,
                        CommonActivity::class.java,
                        BUN().putString("id",bean.id)
                            .putString("title","配送详情")
                            .putString("type","goods_peisong_detials")
                            .putString("from_type" ,"1").ok())
                }
            }
        }
    }
    override fun setData(data: TaIndexBean) {
        val listSize = data.list.size
        // Page 1 replaces the rows, so a refresh drops old ones. Later pages append only when the
        // response has rows.
        when(page){
            1-> mAdapter.setList(data.list)
            else->{
                if(listSize>0)
                    mAdapter.addData(data.list)

            }
        }
        // An empty page ends load-more so no further pages are fetched automatically; a non-empty
        // page lets the next scroll fetch again.
        if(listSize==0){
            mAdapter.loadMoreModule.loadMoreEnd()
        }else{
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        // The empty view shows only when the first page is empty. For example, page 3 with 0 rows
        // keeps the rows already shown and only ends load-more.
        if(page==1&&listSize==0){
            multiple_status_view.showEmpty()
        }else{
            multiple_status_view.showContent()
        }
    }

}
