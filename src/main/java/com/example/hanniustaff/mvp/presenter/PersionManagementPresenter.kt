/*
 * Routes three requests through PersionManagementModel: a main list, the ZhiPai list and an area
 * update. It reports each result to the view, sending list data to setData or setZhiPaiData and
 * the response message to success.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.PersionManagementContract
import com.example.hanniustaff.mvp.model.PersionManagementModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class PersionManagementPresenter : BasePresenter<PersionManagementContract.Model, PersionManagementContract.View>(), PersionManagementContract.Presenter {
    override fun getData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.setData(it.data)
        }
    }

    override fun getZhiPaiData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // Uses the same page flag as getData; only the view callback differs.
        mModel?.getZhiPaiData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.setZhiPaiData(it.data)
        }
    }

    override fun setArea(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // setArea also computes the page flag from the map; with no "page" entry it is false.
        mModel?.setArea(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.success(it.msg)
        }
    }

    override fun createModel(): PersionManagementContract.Model = PersionManagementModel()
}
