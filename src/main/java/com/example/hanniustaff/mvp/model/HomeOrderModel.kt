/*
 * Supplies the two home-list requests of HomeOrderContract.Model. Each one hands the caller's
 * parameter map straight to an ApiService endpoint and returns that endpoint's Observable
 * unchanged, so subscription, threading and error handling stay with the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.HomeOrderContract
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class HomeOrderModel : BaseModel(), HomeOrderContract.Model {
    //首页列表请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>> {
        return RetrofitManager.getService<ApiService>().indexMem(requestDataMap)
    }

    /**
     * Has the same map-in, Observable-out shape and IndexBean result as getData, but goes to
     * indexSupplier instead of indexMem.
     */
    override fun getSupplierData(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>> {
        return RetrofitManager.getService<ApiService>().indexSupplier(requestDataMap)
    }
}
