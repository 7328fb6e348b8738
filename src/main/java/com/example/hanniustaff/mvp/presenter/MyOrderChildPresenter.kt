/*
 * Serves one child tab of the order screen: both calls send their request map to the model's
 * getData, and ss passes the returned data to the view, as list data or as a check result.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.MyOrderChildContract
import com.example.hanniustaff.mvp.model.MyOrderChildModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

/**
 * 描述: 我的订单界面，各子页面
 */
class MyOrderChildPresenter : BasePresenter<MyOrderChildContract.Model, MyOrderChildContract.View>(),
    MyOrderChildContract.Presenter {
    override fun createModel(): MyOrderChildContract.Model {
        return MyOrderChildModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }

    /**
     * Makes the same model getData call as the list load but leaves out the page flag, and hands
     * it.data to setCheckResult.
     */
    override fun CheckOrder(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setCheckResult(it.data)
        })
    }
}
