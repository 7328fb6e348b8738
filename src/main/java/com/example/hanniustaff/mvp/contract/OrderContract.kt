/*
 * Declares the MVP contract for the order page. The Model maps a string-keyed request map to an
 * Observable of HttpResult<TaIndexBean>, and the View receives the unwrapped TaIndexBean in
 * setData. The Presenter's getData takes the same map and returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class OrderContract {
    interface Model : IModel {
        /**
         * TaOrderContract declares the same signature with the same TaIndexBean payload.
         */
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<TaIndexBean>>
    }

    interface View : IView {
        fun setData(data: TaIndexBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String, Any>)
    }
}
