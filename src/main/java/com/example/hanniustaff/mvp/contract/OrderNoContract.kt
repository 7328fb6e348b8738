/*
 * Declares the MVP contract for the OrderNo page. One map-driven Model call yields an Observable
 * of HttpResult<ListStringBean>, the View takes that bean in setData, and the Presenter's getData
 * takes the same map and returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.ListStringBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class OrderNoContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<ListStringBean>>
    }

    interface View : IView {
        fun setData(data: ListStringBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
    }
}
