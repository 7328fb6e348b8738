package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import com.elritra.common.extension.argument
import com.example.hanniustaff.mvp.contract.ShopDetialsContract
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.example.hanniustaff.mvp.presenter.ShopDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.HomeShopDetialsAdapter

/**
 * 他的足迹 tab of a customer's shop page: the goods the customer (mem_id) looked at, paged. TaCollectFragment is the
 * same list of the goods collected.
 */
open class TaZuJiFragment : BaseListFragment<ShopDetialsContract.View, ShopDetialsContract.Presenter, ShopDetialsBean.GoodsHistoryBean>(),
    ShopDetialsContract.View {

    companion object {
        fun getInstance(id: String): TaZuJiFragment {
            val fragment = TaZuJiFragment()
            fragment.arguments = Bundle()
            fragment.mem_id = id
            return fragment
        }
    }

    var mem_id by argument("")
    var dateList: MutableList<ShopDetialsBean.GoodsHistoryBean> = ArrayList()
    override val mAdapter by lazy { HomeShopDetialsAdapter(dateList) }

    override fun createPresenter(): ShopDetialsContract.Presenter = ShopDetialsPresenter()

    /** the request map of [path] for this customer and page */
    protected fun request(path: String) = RequestUtils.requestDataMap(mutableListOf("access_token", "mem_id", "page"),
        mutableListOf(RequestUtils.AccessToken(path), mem_id, page))

    override fun lazyLoad() {
        mPresenter?.getHistoryData(request("index/historymore"))
    }

    override fun setData(data: ShopDetialsBean) {
        setPage(data.list)
    }
}
