/*
 * Implements FanKuiContract.Model by forwarding to RetrofitManager.service: getFanKui and
 * getMyFanKui read FanKuiBean from feedbackIndex and staffMyfeedback, getCat reads a CatBean from
 * feedbackCat, and addFeedback submits to staffFeedback. Map-based calls pass their maps
 * unchanged, upload sends multipart data, and no state is kept.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.FanKuiContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.FanKuiBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.bean.UploadsBean
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

class FanKuiModel : BaseModel(), FanKuiContract.Model {
    /**
     * Goes to demo1, the same call DemoModel.getData makes, rather than to one of the feedback
     * endpoints used below.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.demo1(requestDataMap)
    }

    override fun getFanKui(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiBean>> {
        return RetrofitManager.service.feedbackIndex(requestDataMap)
    }

    override fun getMyFanKui(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiBean>> {
        return RetrofitManager.service.staffMyfeedback(requestDataMap)
    }

    override fun getCat(requestDataMap: Map<String, Any>): Observable<HttpResult<CatBean>> {
        return RetrofitManager.service.feedbackCat(requestDataMap)
    }

    override fun addFeedback(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.staffFeedback(requestDataMap)
    }

    /**
     * Takes form fields as RequestBody values in a HashMap plus one MultipartBody.Part built by
     * the caller, and hands both to service.upload unchanged; the result is an UploadsBean, not
     * the CommonBean of the other calls.
     */
    override fun upload(
        map: HashMap<String, RequestBody>,
        part: MultipartBody.Part
    ): Observable<HttpResult<UploadsBean>> {
        return RetrofitManager.service.upload(map, part)
    }
}
