/*
 * Declares the MVP contract for the OrderLiuShui page. One map-driven Model call yields an
 * Observable of HttpResult<MineOrderLiuShuiBean>, the View takes the bean in setData, and the
 * Presenter's getData takes the same map and returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.MineOrderLiuShuiBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class OrderLiuShuiContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<MineOrderLiuShuiBean>>
    }

    interface View : IView {
        fun setData(data: MineOrderLiuShuiBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
    }
}
