/*
 * Declares the MVP contract for the ShopDetials page. The Model has three map-driven calls, and
 * each yields an Observable of HttpResult<ShopDetialsBean>. The Presenter mirrors them with no
 * return values. The View has a single setData for that bean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class ShopDetialsContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<ShopDetialsBean>>
        /**
         * getCollectData and getHistoryData return the same ShopDetialsBean type as getData, and
         * setData is the only View method that accepts it.
         */
        fun getCollectData(requestDataMap: Map<String,Any>): Observable<HttpResult<ShopDetialsBean>>
        fun getHistoryData(requestDataMap: Map<String,Any>): Observable<HttpResult<ShopDetialsBean>>
    }

    interface View : IView {
        fun setData(data: ShopDetialsBean)
    }

    interface Presenter : IPresenter<View> {
        fun getData(requestDataMap: Map<String,Any>)
        fun getCollectData(requestDataMap: Map<String,Any>)
        fun getHistoryData(requestDataMap: Map<String,Any>)
    }
}
