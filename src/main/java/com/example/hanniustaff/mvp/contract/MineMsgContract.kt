/*
 * Declares two map-based requests: getData returns MsgBean, which matches setData, and setRead
 * returns CommonBean. Presenter mirrors both with no return value.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.MsgBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView

import io.reactivex.Observable

class MineMsgContract {
	interface Model : IModel {
		fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MsgBean>>
        fun setRead(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
	    fun setData(data: MsgBean)
        /**
         * setSuccess takes nothing, so the CommonBean returned by setRead does not reach the view
         * through it.
         */
        fun setSuccess()
	}

    interface Presenter : IPresenter<View> {
	    fun getData(requestDataMap: Map<String, Any>)
        fun setRead(requestDataMap: Map<String, Any>)
    }

}
