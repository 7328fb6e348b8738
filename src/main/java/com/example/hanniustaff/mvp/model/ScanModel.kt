/*
 * Implements ScanContract.Model with eleven methods, each returning its service call's Observable
 * untouched. The scan, search and confirm methods come in pairs that differ only in endpoint: the
 * index-prefixed calls versus the pack-prefixed ones. No state is kept between calls, and no
 * threading, retry or error mapping is added here, so the subscriber owns scheduling and failure
 * handling.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.ScanContract
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.model.bean.StaffTypeBean
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

/**
 * Each method passes its map to one ApiService call and adds no keys, so callers must supply every
 * request parameter.
 */
class ScanModel : BaseModel(), ScanContract.Model {
    /**
     * Uses the same orderIndex call as TaOrderModel.getData, so both receive TaIndexBean from one
     * endpoint.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<TaIndexBean>> =
            RetrofitManager.service.orderIndex(requestDataMap)

    override fun getScanData(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> =
            RetrofitManager.service.indexScan(requestDataMap)

    /**
     * Pack counterpart of getScanData: same ScanResultBean result type, but sent through packScan
     * instead of indexScan.
     */
    override fun getScan2Data(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> =
        RetrofitManager.service.packScan(requestDataMap)

    /**
     * Paired with getPackScanEnsure; both return CommonBean but reach indexConfirmscan and
     * packConfirmscan respectively.
     */
    override fun getScanEnsure(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.indexConfirmscan(requestDataMap)

    /**
     * Returns TaIndexBean like getData and getFenJianData, though each of the three reaches a
     * different service call.
     */
    override fun getPeiSongData(requestDataMap: Map<String, Any>): Observable<HttpResult<TaIndexBean>> =
            RetrofitManager.service.orderOrder2(requestDataMap)

    override fun getSearchData(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> =
            RetrofitManager.service.indexSearch(requestDataMap)

    override fun getSearch2Data(requestDataMap: Map<String, Any>): Observable<HttpResult<ScanResultBean>> =
        RetrofitManager.service.packSearch(requestDataMap)

    override fun getFenJianData(requestDataMap: Map<String, Any>): Observable<HttpResult<TaIndexBean>> =
            RetrofitManager.service.packScanlist(requestDataMap)

    /**
     * Delegates to indexRefund; the body is parsed as StaffTypeBean.
     */
    override fun getStaffType(requestDataMap: Map<String, Any>): Observable<HttpResult<StaffTypeBean>> =
            RetrofitManager.service.indexRefund(requestDataMap)

    override fun getPackScanEnsure(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.packConfirmscan(requestDataMap)

    override fun getCaiGouData(requestDataMap: Map<String, Any>): Observable<HttpResult<CaiGouBean>> =
            RetrofitManager.service.packScanCaiGoulist(requestDataMap)
}
