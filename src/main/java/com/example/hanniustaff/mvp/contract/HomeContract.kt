/*
 * Declares four requests. getData takes a bare access-token string and returns CommonBean. The
 * other three take a request map, with getProvince returning ProvinceBean and indexMenu and
 * indexSupplier returning IndexBean. The View has setters for IndexBean and ProvinceBean plus a
 * String-taking setError.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class HomeContract {
	interface Model : IModel {
		/**
		 * No View callback takes a CommonBean, so this result has no typed setter.
		 */
		fun getData(accessToken: String): Observable<HttpResult<CommonBean>>
        fun getProvince(requestDataMap: Map<String, Any>): Observable<HttpResult<ProvinceBean>>
        /**
         * indexMenu and indexSupplier share IndexBean, and setData is the only callback for it.
         */
        fun indexMenu(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>>
        fun indexSupplier(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>>

    }

    interface View : IView {
	    fun setData(data: IndexBean)
        fun setProvinceData(data: ProvinceBean)
        fun setError(msg: String)

    }

    interface Presenter : IPresenter<View> {
	    fun getData(accessToken: String)
        fun getProvince(requestDataMap: Map<String, Any>)
        fun indexMenu(requestDataMap: Map<String, Any>)
        fun indexSupplier(requestDataMap: Map<String, Any>)
    }

}
