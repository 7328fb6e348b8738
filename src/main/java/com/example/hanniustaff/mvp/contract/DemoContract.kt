/*
 * Declares a minimal contract with one getData request returning CommonBean. The View adds no
 * methods beyond IView, so no callback here takes that result.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class DemoContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {

	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
    }

}
