/*
 * Backs OrderDetialsContract.Model with a detail fetch and a delivery request. Both forward the
 * parameter map to an ApiService endpoint and return the Observable unchanged.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.OrderDetialsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class OrderDetialsModel : BaseModel(), OrderDetialsContract.Model {
    /**
     * Fetches from orderOrderinfo. The map is passed as given, so every parameter the endpoint
     * needs must already be in it.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<OrderDetialsBean>> {
        return RetrofitManager.getService<ApiService>().orderOrderinfo(requestDataMap)
    }

    //订单配送接口处理
    override fun getPeiSongData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        // Goes to orderExpress and yields only a CommonBean.
        return RetrofitManager.getService<ApiService>().orderExpress(requestDataMap)
    }
}
