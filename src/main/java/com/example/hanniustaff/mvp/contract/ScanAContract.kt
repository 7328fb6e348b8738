/*
 * Declares the MVP contract for the ScanA page. The Model has four map-driven calls: two return
 * ScanResultBean and two return CommonBean. The Presenter mirrors them with no return values. The
 * View has two ScanResultBean setters and two string callbacks, one for scan errors and one for
 * confirmation.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class ScanAContract {
    interface Model : IModel {
        fun getScanData(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
        fun getScanEnsure(requestDataMap: Map<String,Any>):Observable<HttpResult<CommonBean>>
        fun getPackScanEnsure(requestDataMap: Map<String,Any>):Observable<HttpResult<CommonBean>>
        /**
         * getSearchResult returns the same ScanResultBean as getScanData. The View separates the
         * two results only by receiving them in setSearchData or setScanData.
         */
        fun getSearchResult(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
    }

    interface View : IView {
        fun setScanData(data: ScanResultBean)
        fun setSearchData(data: ScanResultBean)
        /**
         * setScanError and ensureSuccess both take only a string, and no View method takes the
         * CommonBean that getScanEnsure and getPackScanEnsure return.
         */
        fun setScanError(msg: String)
        fun ensureSuccess(msg: String)
    }

    interface Presenter : IPresenter<View> {
        /**
         *获取数据
         */
        fun getScanData(requestDataMap: Map<String,Any>)
        fun getScanEnsure(requestDataMap: Map<String,Any>)
        fun getPackScanEnsure(requestDataMap: Map<String,Any>)
        fun getSearchResult(requestDataMap: Map<String,Any>)
    }
}
