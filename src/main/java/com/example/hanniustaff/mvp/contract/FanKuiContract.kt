/*
 * Declares six requests. Five of them take a request map, and upload takes OkHttp multipart types.
 * Their results come back as CommonBean, CatBean, FanKuiBean or UploadsBean, and the View has one
 * setter each for CatBean, FanKuiBean and UploadsBean, plus a no-argument success. Presenter
 * mirrors the model signatures with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.FanKuiBean
import com.elritra.common.bean.UploadsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

class FanKuiContract {
	interface Model : IModel {
		/**
		 * getData and addFeedback return CommonBean, but no View callback takes a CommonBean;
		 * success() carries no data.
		 */
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun getCat(requestDataMap: Map<String, Any>): Observable<HttpResult<CatBean>>
        /**
         * getFanKui and getMyFanKui return the same FanKuiBean, and setData is the one View
         * callback that takes it.
         */
        fun getFanKui(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiBean>>
        fun getMyFanKui(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiBean>>
        fun addFeedback(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        /**
         * Takes a java.util.HashMap of named RequestBody parts plus one MultipartBody.Part, so
         * each call sends exactly one such part; its UploadsBean matches uploadSuccess.
         */
        fun upload(map: HashMap<String, RequestBody>,part: MultipartBody.Part): Observable<HttpResult<UploadsBean>>

    }

    interface View : IView {
        fun setCatData(data: CatBean)
	    fun setData(data: FanKuiBean)
        fun success()
        fun uploadSuccess(data: UploadsBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun getCat(requestDataMap: Map<String, Any>)
        fun getFanKui(requestDataMap: Map<String, Any>)
        fun getMyFanKui(requestDataMap: Map<String, Any>)
        fun addFeedback(requestDataMap: Map<String, Any>)
        fun upload(map: HashMap<String, RequestBody>,part: MultipartBody.Part)
    }

}
