/*
 * Wraps four PrintOrderModel calls: two loads that take the page flag and both feed setData, and
 * two actions. delPack reports the response message to success, and getAddData calls addData
 * without reading the response.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.PrintOrderContract
import com.example.hanniustaff.mvp.model.PrintOrderModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class PrintOrderPresenter : BasePresenter<PrintOrderContract.Model, PrintOrderContract.View>(), PrintOrderContract.Presenter {
    override fun getData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.setData(it.data)
        }
    }

    override fun delPack(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // No page flag is passed here, unlike the two loads.
        mModel?.delPack(requestDataMap)?.ss(mModel,mView){
            mView?.success(it.msg)
        }
    }

    override fun getAddData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        mModel?.getAddData(requestDataMap)?.ss(mModel,mView){
            mView?.addData()
        }
    }

    override fun getPacknumData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // Results of getPacknumData also go to setData, so they arrive through the same view
        // method as getData's.
        mModel?.getPacknumData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.setData(it.data)
        }
    }

    override fun createModel(): PrintOrderContract.Model = PrintOrderModel()
}
