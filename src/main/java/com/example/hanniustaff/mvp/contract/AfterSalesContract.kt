/*
 * Groups the three MVP interfaces for one screen. Model declares thirteen requests, each taking a
 * Map<String, Any> and returning an RxJava Observable of HttpResult wrapping a bean. Presenter
 * repeats the same thirteen names and parameters but returns nothing, so the View callbacks are
 * the only declared path back to the screen.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class AfterSalesContract {
	/**
	 * The map is typed Map<String, Any>, so nothing here catches a missing key or a wrongly typed
	 * value at compile time.
	 */
	interface Model : IModel {
		fun getPrintData(requestDataMap: Map<String, Any>): Observable<HttpResult<PrintOrderBean>>
        fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesBean>>
        fun getDetialsData(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>>
        /**
         * getData3 returns the same AfterSalesBean as getData, and setData is the only View
         * callback that accepts that type.
         */
        fun getData3(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesBean>>
        fun agreeRefund(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun refuseOrder(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        /**
         * getOrderDetail and getRefundoOrderDetail return AfterSalesDetialsBean just as
         * getDetialsData does; setDetialsData is the single callback for that type, so the view
         * cannot tell from the call alone which of the three requests produced the bean.
         */
        fun getOrderDetail(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>>
        fun ensureLanShou(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun ensureLanShouComplete(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun getRefundoOrderDetail(requestDataMap: Map<String, Any>): Observable<HttpResult<AfterSalesDetialsBean>>
        fun refundDisagree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun Agree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        fun disAgree(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    /**
     * Only four callbacks are declared here. The seven actions that return CommonBean share
     * success(msg) as their only callback.
     */
    interface View : IView {
	    fun setData(data: AfterSalesBean)
        fun setDetialsData(data: AfterSalesDetialsBean)
        fun setPrintData(data: PrintOrderBean)
        fun success(msg: String)
	}

    /**
     * Names match Model one for one, including capitalised Agree beside lower-case disAgree, so an
     * implementation that forwards by name must keep these exact spellings.
     */
    interface Presenter : IPresenter<View> {
	    fun getPrintData(requestDataMap: Map<String, Any>)
        fun getData(requestDataMap: Map<String, Any>)
        fun getDetialsData(requestDataMap: Map<String, Any>)
        fun getData3(requestDataMap: Map<String, Any>)
        fun agreeRefund(requestDataMap: Map<String, Any>)
        fun refuseOrder(requestDataMap: Map<String, Any>)
        fun getOrderDetail(requestDataMap: Map<String, Any>)
        fun ensureLanShou(requestDataMap: Map<String, Any>)
        fun ensureLanShouComplete(requestDataMap: Map<String, Any>)
        fun getRefundoOrderDetail(requestDataMap: Map<String, Any>)
        fun refundDisagree(requestDataMap: Map<String, Any>)
        fun Agree(requestDataMap: Map<String, Any>)
        fun disAgree(requestDataMap: Map<String, Any>)
    }

}
