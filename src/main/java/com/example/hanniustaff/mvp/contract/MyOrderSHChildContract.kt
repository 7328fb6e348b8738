/*
 * Declares the MVP contract for the MyOrderSHChild page. The Model has six calls, and each takes a
 * string-keyed map and returns an RxJava Observable of HttpResult wrapping a bean. The Presenter
 * has methods with the same names and arguments that return nothing, and it is typed to this View
 * through IPresenter<View>. So any result can reach the page only through the four View callbacks.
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

class MyOrderSHChildContract {
    interface Model : IModel {
        /**
         * getData, getDetials and getPrintData each return their own bean type, and the View has a
         * setter that takes exactly that type.
         */
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<AfterSalesBean>>
        fun getDetials(requestDataMap: Map<String,Any>): Observable<HttpResult<AfterSalesDetialsBean>>
        fun getPrintData(requestDataMap: Map<String,Any>): Observable<HttpResult<PrintOrderBean>>
        /**
         * ensureLanShou, ensureLanShouComplete and refuseOrder all return CommonBean, and no View
         * method takes a CommonBean.
         */
        fun ensureLanShou(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
        fun ensureLanShouComplete(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
        fun refuseOrder(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setData(data: AfterSalesBean)
        fun setDetials(data: AfterSalesDetialsBean)
        fun setPrintData(data: PrintOrderBean)
        /**
         * success is the only View callback without a bean parameter, so it takes just a message
         * string.
         */
        fun success(msg:String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        fun getDetials(requestDataMap: Map<String,Any>)
        fun getPrintData(requestDataMap: Map<String,Any>)
        fun ensureLanShou(requestDataMap: Map<String,Any>)
        fun ensureLanShouComplete(requestDataMap: Map<String,Any>)
        fun refuseOrder(requestDataMap: Map<String,Any>)
    }
}
