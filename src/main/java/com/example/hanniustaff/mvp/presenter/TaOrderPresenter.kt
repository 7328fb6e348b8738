/*
 * Creates a TaOrderModel, forwards each request map to its getData and passes the returned data to
 * the view's setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.TaOrderContract
import com.example.hanniustaff.mvp.model.TaOrderModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class TaOrderPresenter : BasePresenter<TaOrderContract.Model, TaOrderContract.View>(), TaOrderContract.Presenter{
    override fun createModel(): TaOrderContract.Model {

        return TaOrderModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
       mModel?.getData(requestDataMap)?.ss(
           mModel,
           mView,
           requestDataMap["page"]==1,onSuccess = {
               mView?.setData(it.data)
           }
       )

    }
}
