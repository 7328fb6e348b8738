/*
 * Covers two unrelated requests. getRuleData takes a bare access-token string instead of a request
 * map, and modifyPsw takes a map. Both return CommonBean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class CommonAContract {
	interface Model : IModel {
		fun getRuleData(accessToken: String): Observable<HttpResult<CommonBean>>
        fun modifyPsw(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setRule(data: CommonBean)
        /**
         * modifySuccess takes no argument, so nothing from the CommonBean returned by modifyPsw
         * reaches the view through it.
         */
        fun modifySuccess()
    }

    interface Presenter : IPresenter<View> {
		fun getRuleData(accessToken: String)
        fun modifyPsw(requestDataMap: Map<String, Any>)

    }
}
