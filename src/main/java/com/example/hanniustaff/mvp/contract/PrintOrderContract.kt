/*
 * Declares the MVP contract for the print order page. The Model has four map-driven calls: two
 * return PrintOrderBean and two return CommonBean. The Presenter mirrors them without return
 * values. The View has one bean setter, a parameterless addData and a message callback.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class PrintOrderContract {
    interface Model : IModel {
        fun getData(requestDataMap: Map<String,Any>): Observable<HttpResult<PrintOrderBean>>
        fun getAddData(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
        /**
         * getPacknumData returns PrintOrderBean like getData, and setData is the only View method
         * that takes that type.
         */
        fun getPacknumData(requestDataMap: Map<String,Any>): Observable<HttpResult<PrintOrderBean>>
        fun delPack(requestDataMap: Map<String,Any>): Observable<HttpResult<CommonBean>>
    }

    interface View : IView {
        fun setData(data: PrintOrderBean)
        /**
         * addData has no parameter, and no View method takes the CommonBean returned by getAddData
         * and delPack.
         */
        fun addData()
        fun success(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getData(requestDataMap: Map<String,Any>)
        fun getAddData(requestDataMap: Map<String,Any>)
        fun getPacknumData(requestDataMap: Map<String,Any>)
        fun delPack(requestDataMap: Map<String,Any>)
    }
}
