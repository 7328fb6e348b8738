/*
 * Declares the MVP contract for the splash page. The Model and Presenter take an access token
 * string rather than a map, and the Model returns an Observable of HttpResult<MyBean>. The View
 * has one success setter and one error callback.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

class SplashContract {
    interface Model : IModel {
        fun getData(accessToken: String): Observable<HttpResult<MyBean>>
    }

    interface View : IView {
        fun setData(it: MyBean)
        /**
         * setErrorData takes no argument, unlike TodayTaskContract's setErrorData, which receives
         * a message string.
         */
        fun setErrorData()
    }

    interface Presenter : IPresenter<View> {
        /**
         * 获取用户信息
         */
        fun getData(accessToken: String)
    }
}
