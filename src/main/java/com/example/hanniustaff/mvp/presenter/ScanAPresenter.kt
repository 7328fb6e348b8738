/*
 * Connects ScanAContract's view to a ScanAModel. Each of its four request methods passes the
 * caller's map to the model method of the same name and chains ss on the result, giving it the
 * model, the view and lambdas that forward the response's data or msg to a view method.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.ScanAContract
import com.example.hanniustaff.mvp.model.ScanAModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class ScanAPresenter : BasePresenter<ScanAContract.Model, ScanAContract.View>(), ScanAContract.Presenter  {

    override fun createModel(): ScanAContract.Model {
        return ScanAModel()
    }

    override fun getScanData(requestDataMap: Map<String, Any>) {
        // Only getScanData adds an onError lambda in this class. If mModel is null, the safe calls
        // skip the request and no view method runs.
        mModel?.getScanData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setScanData(it.data)
        }, onError = {
            mView?.setScanError(it.msg)
        })
    }

    override fun getScanEnsure(requestDataMap: Map<String, Any>) {
        mModel?.getScanEnsure(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.ensureSuccess(it.msg)
        })
    }

    override fun getSearchResult(requestDataMap: Map<String, Any>) {
        mModel?.getSearchResult(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setSearchData(it.data)
        })
    }

    /**
     * Reports through ensureSuccess, like getScanEnsure, so that callback alone does not show
     * which confirm request it came from.
     */
    override fun getPackScanEnsure(requestDataMap: Map<String, Any>) {
        mModel?.getPackScanEnsure(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.ensureSuccess(it.msg)
        })
    }
}
