/*
 * Declares the MVP contract for the order detail page. The Model has two map-driven calls that
 * return Observables of HttpResult. The View has one setter for each result type, and the
 * Presenter methods mirror the Model names but return nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class OrderDetialsContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<OrderDetialsBean>>
        /**
         * getPeiSongData returns a CommonBean. Here the View's setPeiSongData takes that bean
         * itself, whereas several other contracts accept only a message string after a CommonBean
         * call.
         */
        fun getPeiSongData(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setData(data: OrderDetialsBean)
        fun setPeiSongData(data: CommonBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        fun getPeiSongData(requestDataMap: Map<String,Any>)
    }
}
