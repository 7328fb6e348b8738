/*
 * Declares the MVP contract for the staff management page. The Model has three map-driven calls
 * that return Observables of HttpResult, and the Presenter repeats them with no return values. The
 * View has a StaffBean setter and a string success callback.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class StaffManagementContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<StaffBean>>
        /**
         * addStaff and delStaff both return CommonBean, and no View method takes that type;
         * success receives only a string.
         */
        fun addStaff(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
        fun delStaff(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setData(data: StaffBean)
        fun success(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        fun addStaff(requestDataMap: Map<String,Any>)
        fun delStaff(requestDataMap: Map<String,Any>)
    }
}
