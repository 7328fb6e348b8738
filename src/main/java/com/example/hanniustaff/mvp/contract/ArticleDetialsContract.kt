/*
 * Declares a single-request contract: Model.getData turns a request map into an Observable of
 * HttpResult<ArticleDetialsBean>, Presenter.getData takes the same map but returns nothing, and
 * View.setData accepts the unwrapped bean.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.ArticleDetialsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class ArticleDetialsContract {
	interface Model : IModel {
        fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<ArticleDetialsBean>>
    }

    interface View : IView {
	    fun setData(data: ArticleDetialsBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
    }

}
