/*
 * Declares two map-based requests, getData and CheckOrder, that both return OrderBean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.OrderBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class MyOrderChildContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<OrderBean>>
        fun CheckOrder(requestDataMap: Map<String, Any>): Observable<HttpResult<OrderBean>>
    }

    interface View : IView {
        /**
         * Both requests yield OrderBean, but the View keeps them apart with two setters, setData
         * and setCheckResult, so the type alone cannot route a result to the right one.
         */
        fun setData(data: OrderBean)
        fun setCheckResult(data: OrderBean)
    }

    interface Presenter : IPresenter<View> {
        fun getData(requestDataMap: Map<String, Any>)
        fun CheckOrder(requestDataMap: Map<String, Any>)
    }

}
