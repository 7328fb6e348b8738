/*
 * Implements BaiFangDaKaContract.Model by forwarding request maps to RetrofitManager.service:
 * getData reads a CatBean through clockin, while toclockin submits through the service's toclockin
 * and gets a CommonBean back. Neither call keeps state, so their order is left to the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.BaiFangDaKaContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class BaiFangDaKaModel : BaseModel(), BaiFangDaKaContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CatBean>> {
        return RetrofitManager.service.clockin(requestDataMap)
    }

    override fun toclockin(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.toclockin(requestDataMap)
    }
}
