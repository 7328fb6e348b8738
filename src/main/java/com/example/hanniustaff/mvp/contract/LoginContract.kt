/*
 * Declares two requests. getData takes a request map and returns LoginBean, and getUserInfo takes
 * a bare access-token string and returns MyBean. The View pairs loginSuccess with the LoginBean
 * and getUserInfoSuccess with the MyBean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.LoginBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class LoginContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<LoginBean>>
        fun getUserInfo(accessToken:String): Observable<HttpResult<MyBean>>
    }

    interface View : IView {
	    fun loginSuccess(it: LoginBean)
	    fun getUserInfoSuccess(data: MyBean)
        /**
         * Only the user-info request has a String-taking error callback; login has no counterpart
         * here.
         */
        fun getUserInfoError(msg: String)
    }

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun getUserInfo(accessToken:String)
    }

}
