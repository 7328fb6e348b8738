/*
 * Declares two map-based requests returning IndexBean. The View pairs setData with onError, which
 * takes a String, and the presenter methods mirror the model ones with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class HomeOrderContract {
	interface Model : IModel {
        /**
         * getData and getSupplierData both return IndexBean and share setData.
         */
        fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>>
        fun getSupplierData(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>>
    }

    interface View : IView {
	    fun setData(data: IndexBean)
        /**
         * onError is the only callback not tied to a bean type.
         */
        fun onError(msg: String)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun getSupplierData(requestDataMap: Map<String, Any>)
    }

}
