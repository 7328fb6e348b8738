/*
 * Loads an order's details and its PeiSong data: each call sends its request map to its own model
 * method, and ss passes the returned data to the matching view setter.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.OrderDetialsContract
import com.example.hanniustaff.mvp.model.OrderDetialsModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

/**
 * 描述: 订单详情
 */
class OrderDetialsPresenter : BasePresenter<OrderDetialsContract.Model, OrderDetialsContract.View>(),
    OrderDetialsContract.Presenter {
    override fun createModel(): OrderDetialsContract.Model {
        return OrderDetialsModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The flag argument is left out, so ss uses its own default value for it.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setData(it.data)
        })
    }

    override fun getPeiSongData(requestDataMap: Map<String, Any>) {
        mModel?.getPeiSongData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setPeiSongData(it.data)
        })
    }
}
