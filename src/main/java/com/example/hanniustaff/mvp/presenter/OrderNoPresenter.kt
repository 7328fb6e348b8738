/*
 * Loads one page of data via OrderNoModel and delivers the response's data field to the view's
 * setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.OrderNoContract
import com.example.hanniustaff.mvp.model.OrderNoModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class OrderNoPresenter : BasePresenter<OrderNoContract.Model, OrderNoContract.View>(), OrderNoContract.Presenter {
    override fun getData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1) {
            // mView is read again when this callback runs, so a view cleared by then receives
            // nothing.
            mView?.setData(it.data)
        }
    }

    override fun createModel(): OrderNoContract.Model = OrderNoModel()
}
