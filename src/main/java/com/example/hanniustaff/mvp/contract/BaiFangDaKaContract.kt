/*
 * Pairs a lookup with an action. getData yields a CatBean, which matches View.setData, and
 * toclockin yields a CommonBean, which matches no View method. The View's other callback, success,
 * takes a String, and each presenter method mirrors its model counterpart with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class BaiFangDaKaContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CatBean>>
        fun toclockin(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
	    fun setData(data: CatBean)
        fun success(msg: String)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun toclockin(requestDataMap: Map<String, Any>)
    }

}
