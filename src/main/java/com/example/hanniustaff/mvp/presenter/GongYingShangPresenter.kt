/*
 * Connects a supplier view to its model. Both queries call the model, pass the result through ss
 * with a false flag, and send the response data to the same setData. Because both queries end in
 * setData, the view cannot tell from the call which query produced the data.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.GongYingShangContract
import com.example.hanniustaff.mvp.model.GongYingShangModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class GongYingShangPresenter : BasePresenter<GongYingShangContract.Model, GongYingShangContract.View>(), GongYingShangContract.Presenter {
    override fun createModel(): GongYingShangContract.Model = GongYingShangModel()
    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, false) {
            mView?.setData(it.data)
        }
    }
    /**
     * This query differs from getData only in the model method it calls. Its view callback is the
     * same.
     */
    override fun getSupplierData(requestDataMap: Map<String, Any>) {
        mModel?.getSupplierData(requestDataMap)?.ss(mModel, mView, false) {
            mView?.setData(it.data)
        }
    }
}
