/*
 * Declares the MVP contract for the SelectIdentity page. The Model and Presenter take a raw
 * access_token string rather than a map. The Model returns an Observable of
 * HttpResult<CommonBean>, and the Presenter returns nothing.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class SelectIdentityContract {
    interface Model : IModel {
        fun getData(access_token: String): Observable<HttpResult<CommonBean>>
    }

    /**
     * This View adds no methods beyond IView, so the CommonBean result has no dedicated callback.
     */
    interface View : IView {
    }

    interface Presenter : IPresenter<View> {
        fun getData(access_token: String)
    }
}
