/*
 * Declares the MVP contract for the SupplierOrderAfterSalesChild page. The Model turns a
 * string-keyed map into an Observable of HttpResult<AfterSalesBean>, the View takes the bean in
 * setData, and the Presenter's getData takes the same map and returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class SupplierOrderAfterSalesChildContract {
    interface Model : IModel {
        fun getData(map: Map<String, Any>): Observable<HttpResult<AfterSalesBean>>
    }

    interface View : IView {
        fun setData(data: AfterSalesBean)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(map: Map<String, Any>)
    }
}
