/*
 * Declares a single-request contract: a request map goes through Model.getData to an Observable of
 * HttpResult<GoodsSelectClassBean>, matching View.setData; the presenter method returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.GoodsSelectClassBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class GoodsSelectClassContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<GoodsSelectClassBean>>
    }

    interface View : IView {
	    fun setData(data: GoodsSelectClassBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
    }

}
