/*
 * Drives the after-sales order tabs: each method sends its request map to the model method of the
 * same name and chains ss, so that a success reaches the view. List, detail and print loads give
 * the view it.data, while ensureLanShou, refuseOrder and ensureLanShouComplete all report only
 * it.msg through the one success method. The view therefore cannot tell these three actions apart
 * from the callback alone.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.MyOrderSHChildContract
import com.example.hanniustaff.mvp.model.MyOrderSHChildModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

/**
 * 描述: 我的订单售后界面，各子页面
 */
class MyOrderSHChildPresenter :
    BasePresenter<MyOrderSHChildContract.Model, MyOrderSHChildContract.View>(),
    MyOrderSHChildContract.Presenter {
    override fun createModel(): MyOrderSHChildContract.Model {
        return MyOrderSHChildModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }

    override fun getDetials(requestDataMap: Map<String, Any>) {
        // Detail loads reuse the page check, so the flag is true only if the map holds page as the
        // Int 1.
        mModel?.getDetials(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setDetials(it.data)
        })
    }

    override fun ensureLanShou(requestDataMap: Map<String, Any>) {
        // The flag argument is left out, so ss falls back to its default value; the same holds for
        // the other action calls below.
        mModel?.ensureLanShou(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun refuseOrder(requestDataMap: Map<String, Any>) {
        mModel?.refuseOrder(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun ensureLanShouComplete(requestDataMap: Map<String, Any>) {
        mModel?.ensureLanShouComplete(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun getPrintData(requestDataMap: Map<String, Any>) {
        mModel?.getPrintData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setPrintData(it.data)
        })
    }
}
