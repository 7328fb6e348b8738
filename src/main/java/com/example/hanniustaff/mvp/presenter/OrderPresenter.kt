/*
 * Fetches paged data through OrderModel, logging the requested page first, then forwards the
 * response's data to the view.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.OrderContract
import com.example.hanniustaff.mvp.model.OrderModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter
import com.elritra.common.utils.LogUtils

class OrderPresenter : BasePresenter<OrderContract.Model, OrderContract.View>(), OrderContract.Presenter {
    override fun getData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // Logs the raw "page" value, which prints "null" when the key is absent.
        LogUtils.d("====","${requestDataMap["page"]}")
        mModel?.getData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"]==1){
            mView?.setData(it.data)
        }
    }

    /**
     * Builds a fresh OrderModel on each call.
     */
    override fun createModel(): OrderContract.Model = OrderModel()
}
