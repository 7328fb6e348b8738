/*
 * Declares a single-request contract: a request map goes through Model.getData to an Observable of
 * HttpResult<CustomApplyBean>, which matches View.setData; the presenter method returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CustomApplyBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class CustomApplyContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomApplyBean>>
    }

    interface View : IView {
	    fun setData(data: CustomApplyBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
    }

}
