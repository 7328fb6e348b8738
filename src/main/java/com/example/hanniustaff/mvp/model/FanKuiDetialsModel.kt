/*
 * Implements FanKuiDetialsContract.Model as three pass-throughs to RetrofitManager.service:
 * getData reads a FanKuiDetialsBean through feedbackDetail, setLike goes to feedbackZan and
 * postCommit to feedbackCom, the last two answering with a CommonBean. Each sends its request map
 * unchanged and nothing is kept between calls.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.FanKuiDetialsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.FanKuiDetialsBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class FanKuiDetialsModel : BaseModel(), FanKuiDetialsContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiDetialsBean>> {
        return RetrofitManager.service.feedbackDetail(requestDataMap)
    }

    override fun setLike(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.feedbackZan(requestDataMap)
    }

    override fun postCommit(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.feedbackCom(requestDataMap)
    }
}
