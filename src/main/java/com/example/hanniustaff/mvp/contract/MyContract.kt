/*
 * Declares two requests. getData takes a bare access-token string and returns MyBean, which
 * matches setUserInfo. changeWorkStatus takes a map and returns CommonBean, which matches
 * setWorkStatus.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class MyContract {
	interface Model : IModel {
        fun getData(accessToken: String): Observable<HttpResult<MyBean>>
        fun changeWorkStatus(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setUserInfo(data: MyBean)
        /**
         * Unlike most success callbacks in these contracts, this one receives the full CommonBean
         * rather than nothing or a String.
         */
        fun setWorkStatus(data: CommonBean)
    }

    interface Presenter : IPresenter<View> {
        fun getData(accessToken: String)
        fun changeWorkStatus(requestDataMap: Map<String, Any>)
    }

}
