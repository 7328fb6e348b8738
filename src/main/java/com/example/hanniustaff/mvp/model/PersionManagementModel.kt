/*
 * Groups PersionManagementContract.Model's three requests, each a direct ApiService call with the
 * caller's map. The two fetches share the PersionManageBean result type, and the one update
 * returns CommonBean. The class keeps no state between them.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.PersionManagementContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PersionManageBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class PersionManagementModel : BaseModel(), PersionManagementContract.Model {
    /**
     * Reads from indexEmp.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<PersionManageBean>> {
        return RetrofitManager.getService<ApiService>().indexEmp(requestDataMap)
    }

    //人员列表
    override fun getZhiPaiData(requestDataMap: Map<String, Any>): Observable<HttpResult<PersionManageBean>> {
        return RetrofitManager.getService<ApiService>().indexGetarea(requestDataMap)
    }

    /**
     * Writes through indexSetarea; only a CommonBean comes back.
     */
    override fun setArea(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().indexSetarea(requestDataMap)
    }
}
