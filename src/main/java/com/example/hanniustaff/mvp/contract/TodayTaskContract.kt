/*
 * Declares the MVP contract for the TodayTask page. The Model has three map-driven calls, and each
 * yields an Observable of HttpResult<TodayBean>. The Presenter repeats them with no return values.
 * The View has one TodayBean setter and a string error callback.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class TodayTaskContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<TodayBean>>
        fun getDLHData(requestDataMap: Map<String,Any>): Observable<HttpResult<TodayBean>>
        /**
         * getDLHData and getPackData return the same TodayBean type as getData, and setData is the
         * only View method that accepts it.
         */
        fun getPackData(requestDataMap: Map<String,Any>): Observable<HttpResult<TodayBean>>
    }

    interface View : IView {
        fun setData(data: TodayBean)
        fun setErrorData(msg:String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        /**
         * The Presenter declares getPackData before getDLHData, the reverse of the Model. Members
         * match by name and signature, so the order has no effect.
         */
        fun getPackData(requestDataMap: Map<String,Any>)
        fun getDLHData(requestDataMap: Map<String,Any>)
    }
}
