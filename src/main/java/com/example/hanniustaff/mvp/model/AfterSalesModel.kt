/*
 * Implements AfterSalesContract.Model by handing each request map straight to a call on
 * RetrofitManager.service and returning that Observable unchanged, with no caching, threading or
 * error handling here. The methods fall into refund calls (index, order list, detail, agree,
 * disagree) and pack calls (pack, cancel, deliver, pack number). No state is kept between calls,
 * so callers may use them in any order and must subscribe and handle HttpResult failures
 * themselves.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.AfterSalesContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class AfterSalesModel : BaseModel(), AfterSalesContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesBean>> {
        return RetrofitManager.service.refundIndex(requestDataMap)
    }

    /**
     * Same result type as getData but backed by refundOrder instead of refundIndex, so the method
     * chosen, not the map, decides which list is fetched.
     */
    override fun getData3(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesBean>> {
        return RetrofitManager.service.refundOrder(requestDataMap)
    }

    override fun getDetialsData(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>> {
        return RetrofitManager.service.refundDetail(requestDataMap)
    }

    override fun disAgree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.refundDisagree(requestDataMap)
    }

    override fun Agree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.refundAgree(requestDataMap)
    }

    /**
     * getRefundoOrderDetail and getOrderDetail both call refundOrderdetail, so the same map yields
     * the same request; in this class refundDetail is reached only through getDetialsData.
     */
    override fun getRefundoOrderDetail(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>> {
        return RetrofitManager.service.refundOrderdetail(requestDataMap)
    }

    override fun getOrderDetail(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>> {
        return RetrofitManager.service.refundOrderdetail(requestDataMap)
    }

    override fun ensureLanShou(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.packPack(requestDataMap)
    }

    override fun refuseOrder(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.packCancel(requestDataMap)
    }

    override fun ensureLanShouComplete(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.packDeliver(requestDataMap)
    }

    override fun getPrintData(requestDataMap: Map<String, Any>): Observable<HttpResult<PrintOrderBean>> {
        return RetrofitManager.service.packPacknum(requestDataMap)
    }

    /**
     * agreeRefund reaches the same refundAgree call as Agree, and refundDisagree below the same
     * call as disAgree, so either name of each pair gives the same request.
     */
    override fun agreeRefund(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.refundAgree(requestDataMap)
    }

    override fun refundDisagree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.refundDisagree(requestDataMap)
    }
}
