/*
 * Implements PrintOrderContract.Model as four pass-through calls into the pack endpoints of
 * ApiService. Two calls return PrintOrderBean data and two return a CommonBean. All of them hand
 * the caller's map through unchanged, and no state is kept here.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.PrintOrderContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class PrintOrderModel : BaseModel(), PrintOrderContract.Model {
    /**
     * Makes the same packGoodslist call as MyOrderSHChildModel.getPrintData.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<PrintOrderBean>> {
        return RetrofitManager.getService<ApiService>().packGoodslist(requestDataMap)
    }

    override fun delPack(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().packDelpack(requestDataMap)
    }

    /**
     * Despite the get prefix, this sends to packPack, the endpoint
     * MyOrderSHChildModel.ensureLanShou also uses, and returns only a CommonBean.
     */
    override fun getAddData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().packPack(requestDataMap)
    }

    /**
     * Goes to packPacknum but decodes into PrintOrderBean, like getData.
     */
    override fun getPacknumData(requestDataMap: Map<String, Any>): Observable<HttpResult<PrintOrderBean>> {
        return RetrofitManager.getService<ApiService>().packPacknum(requestDataMap)
    }
}
