/*
 * Declares two map-based requests, getData and getSupplierData, that both return MyGYSBean. The
 * View has only setData for that type, so the callback alone does not show which request supplied
 * the bean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.MyGYSBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class GongYingShangContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MyGYSBean>>
		fun getSupplierData(requestDataMap: Map<String, Any>): Observable<HttpResult<MyGYSBean>>
	}

    interface View : IView {
	    fun setData(data: MyGYSBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
		fun getSupplierData(requestDataMap: Map<String, Any>)
	}

}
