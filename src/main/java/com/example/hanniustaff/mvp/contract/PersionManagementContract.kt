/*
 * Declares the MVP contract for the PersionManagement page. The Model has three map-driven calls
 * that return Observables of HttpResult, and the Presenter repeats their names and arguments
 * without return values. The View has two bean setters and one message callback, so results reach
 * the page only through these three methods.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PersionManageBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class PersionManagementContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<PersionManageBean>>
        /**
         * getZhiPaiData returns the same PersionManageBean type as getData. The View can tell the
         * two results apart only by which setter receives them: setData or setZhiPaiData.
         */
        fun getZhiPaiData(requestDataMap: Map<String,Any>): Observable<HttpResult<PersionManageBean>>
        /**
         * setArea returns CommonBean, but the View has no method that takes a CommonBean.
         */
        fun setArea(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setData(data: PersionManageBean)
        fun setZhiPaiData(data: PersionManageBean)
        /**
         * success takes a plain string, the only View callback without a bean.
         */
        fun success(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        fun getZhiPaiData(requestDataMap: Map<String,Any>)
        fun setArea(requestDataMap: Map<String,Any>)
    }
}
