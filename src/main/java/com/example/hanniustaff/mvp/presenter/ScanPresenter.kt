/*
 * Connects ScanContract's view to a ScanModel. Every request method sends the caller's map to the
 * model method of the same name and chains ss with the model, the view and lambdas that pass the
 * response's data or msg to the view. The paged list requests also pass a flag taken from the
 * map's page entry.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.ScanContract
import com.example.hanniustaff.mvp.model.ScanModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class ScanPresenter : BasePresenter<ScanContract.Model, ScanContract.View>(), ScanContract.Presenter  {

    override fun createModel(): ScanContract.Model {
        return ScanModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)
            ?.ss(mModel, mView,requestDataMap["page"] == 1,{
                mView?.setSortedData(it.data)
            },{
                mView?.setScanError(it.msg)
            })
    }

    override fun getStaffType(requestDataMap: Map<String, Any>) {
        // Passes false whatever the map holds, and supplies no error lambda.
        mModel?.getStaffType(requestDataMap)
            ?.ss(mModel, mView,  false,{
                mView?.setStaffType(it.data)
            })
    }

    /**
     * Uses the same page flag and callbacks as getData, so setSortedData alone cannot tell these
     * two results apart.
     */
    override fun getFenJianData(requestDataMap: Map<String, Any>) {
        mModel?.getFenJianData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1,{
            mView?.setSortedData(it.data)
        },{
            mView?.setScanError(it.msg)
        })
    }

    override fun getScanData(requestDataMap: Map<String, Any>) {
        mModel?.getScanData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setScanData(it.data)
        }, onError = {
            mView?.setScanError(it.msg)
        })
    }

    override fun getPackScanEnsure(requestDataMap: Map<String, Any>) {
        mModel?.getPackScanEnsure(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.ensureSuccess(it.msg)
        })
    }

    override fun getScanEnsure(requestDataMap: Map<String, Any>) {
        mModel?.getScanEnsure(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.ensureSuccess(it.msg)
        })
    }

    override fun getCaiGouData(requestDataMap: Map<String, Any>) {
        // Unlike the other paged requests, its results go to setCaiGouData instead of
        // setSortedData.
        mModel?.getCaiGouData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setCaiGouData(it.data)
        },{
            mView?.setScanError(it.msg)
        })
    }

    /**
     * Paged like getData but with no error lambda, so setScanError is never called from here.
     */
    override fun getPeiSongData(requestDataMap: Map<String, Any>) {
        mModel?.getPeiSongData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setSortedData(it.data)
        })
    }

    override fun getSearchData(requestDataMap: Map<String, Any>) {
        mModel?.getSearchData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setSearchData(it.data)
        })
    }

    /**
     * Differs from getSearchData only by the onError lambda, which forwards msg to setScanError.
     */
    override fun getSearch2Data(requestDataMap: Map<String, Any>) {
        mModel?.getSearch2Data(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setSearchData(it.data)
        }, onError = {
            mView?.setScanError(it.msg)
        })
    }

    /**
     * Same callbacks as getScanData, driven by the model's getScan2Data call.
     */
    override fun getScan2Data(requestDataMap: Map<String, Any>) {
        mModel?.getScan2Data(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setScanData(it.data)
        }, onError = {
            mView?.setScanError(it.msg)
        })
    }
}
