/*
 * Sends the view's order and supplier list queries to the model and passes each result to ss. In
 * both methods, data goes to setData and msg goes to onError.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.HomeOrderContract
import com.example.hanniustaff.mvp.model.HomeOrderModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class HomeOrderPresenter : BasePresenter<HomeOrderContract.Model, HomeOrderContract.View>(),
    HomeOrderContract.Presenter {
    override fun createModel(): HomeOrderContract.Model {
        return HomeOrderModel()
    }

    /**
     * The third argument to ss is true only when the map's "page" entry equals the Int 1. A value
     * of 2, a missing key or the String "1" all give false.
     */
    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView,requestDataMap["page"] == 1,{
            mView?.setData(it.data)
        },{
            mView?.onError(it.msg)
        })
    }

    override fun getSupplierData(requestDataMap: Map<String, Any>) {
        mModel?.getSupplierData(requestDataMap)?.ss(mModel, mView,requestDataMap["page"] == 1,{
            mView?.setData(it.data)
        },{
            mView?.onError(it.msg)
        })
    }
}
