/*
 * Requests paged data through the model and passes the response's data to the view; with no model,
 * no request is made.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.OrderLiuShuiContract
import com.example.hanniustaff.mvp.model.OrderLiuSHuiModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class OrderLiuShuiPresenter : BasePresenter<OrderLiuShuiContract.Model, OrderLiuShuiContract.View>(), OrderLiuShuiContract.Presenter {
    override fun getData(requestDataMap: Map<String, @JvmSuppressWildcards Any>) {
        // True only when "page" is the Int 1; a Long 1 or the string "1" gives false.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1) {
            mView?.setData(it.data)
        }
    }

    override fun createModel(): OrderLiuShuiContract.Model = OrderLiuSHuiModel()
}
