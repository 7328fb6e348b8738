/*
 * Declares the MVP contract for the Scan page, the widest in this package. The Model has eleven
 * map-driven calls that return Observables of HttpResult over five bean types, and the Presenter
 * declares the same eleven names and arguments without return values. The View has five typed
 * setters and two string callbacks. Some setters are shared by several Model calls that return the
 * same type.
 */
package com.example.hanniustaff.mvp.contract

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.model.bean.CaiGouBean
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.ScanResultBean
import com.example.hanniustaff.mvp.model.bean.StaffTypeBean
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IPresenter
import com.elritra.common.ui.base.IView
import io.reactivex.Observable

/**
 *页面契约类
 */
class ScanContract {
    interface Model : IModel {
        fun getScanData(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
        /**
         * getScan2Data returns ScanResultBean like getScanData, and setScanData and setSearchData
         * are the only View methods that accept that type.
         */
        fun getScan2Data(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
        fun getScanEnsure(requestDataMap: Map<String,Any>):Observable<HttpResult<CommonBean>>
        fun getPackScanEnsure(requestDataMap: Map<String,Any>):Observable<HttpResult<CommonBean>>
        fun getSearchData(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
        /**
         * getSearch2Data returns the same ScanResultBean as getSearchData.
         */
        fun getSearch2Data(requestDataMap: Map<String,Any>):Observable<HttpResult<ScanResultBean>>
        /**
         * getFenJianData, getPeiSongData and getData all return TaIndexBean, and setSortedData is
         * the only View method that takes that type.
         */
        fun getFenJianData(requestDataMap: Map<String,Any>):Observable<HttpResult<TaIndexBean>>
        fun getPeiSongData(requestDataMap: Map<String,Any>):Observable<HttpResult<TaIndexBean>>
        /**
         * getCaiGouData and getStaffType each have a dedicated View setter, setCaiGouData and
         * setStaffType, that takes their bean.
         */
        fun getCaiGouData(requestDataMap: Map<String,Any>):Observable<HttpResult<CaiGouBean>>
        fun getData(requestDataMap: Map<String,Any>):Observable<HttpResult<TaIndexBean>>
        fun getStaffType(requestDataMap: Map<String,Any>):Observable<HttpResult<StaffTypeBean>>
    }

    interface View : IView {
        fun setScanData(data: ScanResultBean)
        fun setSearchData(data:ScanResultBean)
        fun setSortedData(data:TaIndexBean)
        fun setCaiGouData(data:CaiGouBean)
        fun setStaffType(data:StaffTypeBean)
        /**
         * setScanError and ensureSuccess take plain strings, and no View method takes the
         * CommonBean returned by getScanEnsure and getPackScanEnsure.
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
        /**
         * The Presenter lists its methods in a different order from the Model. Kotlin matches
         * interface members by name and signature, so the order has no effect.
         */
        fun getScan2Data(requestDataMap: Map<String,Any>)
        fun getPackScanEnsure(requestDataMap: Map<String,Any>)
        fun getSearchData(requestDataMap: Map<String,Any>)
        fun getSearch2Data(requestDataMap: Map<String,Any>)
        fun getFenJianData(requestDataMap: Map<String,Any>)
        fun getPeiSongData(requestDataMap: Map<String,Any>)
        fun getCaiGouData(requestDataMap: Map<String,Any>)
        fun getData(requestDataMap: Map<String,Any>)
        fun getStaffType(requestDataMap: Map<String,Any>)
    }
}
