/*
 * Collects the after-sales requests of MyOrderSHChildContract.Model: a list fetch, a detail fetch,
 * three action calls and a print-data fetch. Each is a direct ApiService call that takes the
 * caller's parameter map. The action calls return CommonBean, while the fetches return their own
 * bean types. Nothing is kept between calls, so any sequence the presenter relies on has to be
 * enforced there.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.MyOrderSHChildContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class MyOrderSHChildModel : BaseModel(), MyOrderSHChildContract.Model {
    //退换货管理列表请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesBean>> {
        return RetrofitManager.getService<ApiService>().refundOrder(requestDataMap)
    }

    //退款详情页面数据
    override fun getDetials(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>> {
        return RetrofitManager.getService<ApiService>().refundDetail(requestDataMap)
    }

    // 确认理货/取消理货
    override fun ensureLanShou(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        // Goes to packPack, the same endpoint PrintOrderModel.getAddData uses.
        return RetrofitManager.getService<ApiService>().packPack(requestDataMap)
    }

    // 驳回退货/同意退货
    override fun refuseOrder(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        // Uses packCancel, a pack endpoint, even though the list and detail calls go through
        // refundOrder and refundDetail.
        return RetrofitManager.getService<ApiService>().packCancel(requestDataMap)
    }

    // 理货完成/理货未完成
    override fun ensureLanShouComplete(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        // Sends to packDeliver and returns only a CommonBean, so the caller must refetch to see
        // any changed state.
        return RetrofitManager.getService<ApiService>().packDeliver(requestDataMap)
    }

    //理货打印数据
    override fun getPrintData(requestDataMap: Map<String, Any>): Observable<HttpResult<PrintOrderBean>> {
        // Uses the same packGoodslist endpoint and PrintOrderBean result as
        // PrintOrderModel.getData.
        return RetrofitManager.getService<ApiService>().packGoodslist(requestDataMap)
    }
}
