/*
 * Wraps ScanAContract.Model's scan flow as direct ApiService calls: two lookups that return
 * ScanResultBean and two confirmations that return CommonBean. Each call forwards the caller's map
 * unchanged and returns the Observable, so any ordering between lookup and confirmation is left to
 * the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.ScanAContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class ScanAModel : BaseModel(), ScanAContract.Model {

    /**
     * Looks up via packScan.
     */
    override fun getScanData(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> {
        return RetrofitManager.getService<ApiService>().packScan(requestDataMap)
    }

    /**
     * Confirms through indexConfirmscan, the index endpoint, whereas getPackScanEnsure uses
     * packConfirmscan.
     */
    override fun getScanEnsure(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().indexConfirmscan(requestDataMap)
    }

    //扫码搜索
    override fun getSearchResult(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> {
        // Goes to packSearch and returns the same ScanResultBean type as getScanData, so both
        // lookups can feed the same result handling.
        return RetrofitManager.getService<ApiService>().packSearch(requestDataMap)
    }

    /**
     * Confirms through the pack-side packConfirmscan endpoint and returns only a CommonBean.
     */
    override fun getPackScanEnsure(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().packConfirmscan(requestDataMap)
    }
}
