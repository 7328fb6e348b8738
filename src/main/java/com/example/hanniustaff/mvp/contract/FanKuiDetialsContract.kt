/*
 * Declares three map-based requests: getData returns FanKuiDetialsBean, which matches setData, and
 * postCommit and setLike return CommonBean. Presenter mirrors them with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.FanKuiDetialsBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class FanKuiDetialsContract {
	interface Model : IModel {
        fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<FanKuiDetialsBean>>
        fun postCommit(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
        /**
         * setLike's CommonBean matches setLikeStatus, which takes a CommonBean, while postSuccess
         * takes nothing, so postCommit's bean has no typed callback.
         */
        fun setLike(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
	    fun setData(data: FanKuiDetialsBean)
        fun postSuccess()
        fun setLikeStatus(data: CommonBean)
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun postCommit(requestDataMap: Map<String, Any>)
        fun setLike(requestDataMap: Map<String, Any>)
    }

}
