/*
 * Declares the MVP contract for the SupplierOrderAfterSales page. The Model and Presenter take an
 * access token string, and the Model returns an Observable of HttpResult<CommonBean>.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class SupplierOrderAfterSalesContract {
    interface Model : IModel {
        fun getData(accessToken: String): Observable<HttpResult<CommonBean>>
    }

    /**
     * This View declares nothing beyond IView, so no method here receives the CommonBean result.
     */
    interface View : IView {
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(accessToken: String)
    }
}
