/*
 * Backs InviteSuppliersContract.Model with four pass-through calls to ApiService. Each call
 * fetches the service from RetrofitManager and returns the endpoint's Observable without changing
 * the request or the response. No state is kept here, so the calls can come in any order.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.InviteSuppliersContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class InviteSuppliersModel : BaseModel(), InviteSuppliersContract.Model {
    /**
     * Takes no arguments and always sends an empty string to the demo endpoint.
     */
    override fun getData(): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().demo("")
    }

    override fun addSupplier(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().addSupplier(requestDataMap)
    }

    /**
     * Forwards the map to addmem and returns a CommonBean, as addSupplier does.
     */
    override fun addMen(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().addmem(requestDataMap)
    }

    /**
     * This is the only call here whose response is a SelectPinPaiBean rather than a CommonBean.
     */
    override fun getbrand(requestDataMap: Map<String, Any>): Observable<HttpResult<SelectPinPaiBean>> {
        return RetrofitManager.getService<ApiService>().getBrand(requestDataMap)
    }
}
