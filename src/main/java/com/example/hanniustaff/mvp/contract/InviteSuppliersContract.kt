/*
 * Declares four requests. getData takes no argument, addSupplier and addMen return CommonBean, and
 * getbrand returns SelectPinPaiBean. Presenter mirrors each with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class InviteSuppliersContract {
	interface Model : IModel {
		/**
		 * This is the only request in these contracts that takes no argument at all.
		 */
		fun getData():Observable<HttpResult<CommonBean>>
        fun addSupplier(requestDataMap: Map<String, Any>):Observable<HttpResult<CommonBean>>
        /**
         * addMen returns CommonBean like addSupplier, but the View has only addSupplierSuccess,
         * which takes nothing, and no callback named for addMen or getData.
         */
        fun addMen(requestDataMap: Map<String, Any>):Observable<HttpResult<CommonBean>>
        fun getbrand(requestDataMap: Map<String, Any>):Observable<HttpResult<SelectPinPaiBean>>
    }

    interface View : IView {
        fun addSupplierSuccess()
        /**
         * setBrand is the only callback that takes SelectPinPaiBean, the type getbrand returns.
         */
        fun setBrand(it: SelectPinPaiBean)
    }

    interface Presenter : IPresenter<View> {
		fun getData()
        fun addSupplier(requestDataMap: Map<String, Any>)
        fun addMen(requestDataMap: Map<String, Any>)
        fun getbrand(requestDataMap: Map<String, Any>)
    }

}
