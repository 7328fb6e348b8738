/*
 * Provides MyContract.Model's two requests by delegating to ApiService: a profile fetch keyed by
 * access token and a work-status change keyed by a parameter map. Both come back as raw
 * Observables.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.MyContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class MyModel : BaseModel(), MyContract.Model {
    /**
     * Makes the same staffIndex call, with the same MyBean result, as LoginModel.getUserInfo.
     */
    override fun getData(accessToken: String): Observable<HttpResult<MyBean>> {
        return RetrofitManager.getService<ApiService>().staffIndex(accessToken)
    }

    /**
     * Sends the map to staffWork; only a CommonBean comes back.
     */
    override fun changeWorkStatus(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().staffWork(requestDataMap)
    }
}
