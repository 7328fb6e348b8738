/*
 * Forwards after-sales, refund and order requests from the view to an AfterSalesModel and sends
 * each result back to the view. Every method passes its request map unchanged to the model method
 * of the same name, then hands the returned result to the ss extension along with the model and
 * view. Results arrive through one of four view callbacks: list data through setData,
 * single-record data through setDetialsData, print data through setPrintData, and action messages
 * through success. The model is built by createModel, and every call is skipped while mModel is
 * null.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.AfterSalesContract
import com.example.hanniustaff.mvp.model.AfterSalesModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class AfterSalesPresenter : BasePresenter<AfterSalesContract.Model, AfterSalesContract.View>(),
    AfterSalesContract.Presenter {
    override fun createModel(): AfterSalesContract.Model {
        return AfterSalesModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The third ss argument is true only when the map's page value equals the Int 1, so a
        // String "1" or a Long 1 compares unequal and gives false.
        mModel?.getData(requestDataMap)?.ss(mModel,mView,requestDataMap["page"] == 1,{
            mView?.setData(it.data)
        })
    }

    override fun getDetialsData(requestDataMap: Map<String, Any>) {
        mModel?.getDetialsData(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.setDetialsData(it.data)
        })
    }

    override fun disAgree(requestDataMap: Map<String, Any>) {
        mModel?.disAgree(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun Agree(requestDataMap: Map<String, Any>) {
        mModel?.Agree(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun getRefundoOrderDetail(requestDataMap: Map<String, Any>) {
        // Refund order detail shares setDetialsData with getDetialsData and getOrderDetail, so the
        // view receives all three through one callback.
        mModel?.getRefundoOrderDetail(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.setDetialsData(it.data)
        })
    }

    override fun getData3(requestDataMap: Map<String, Any>) {
        // Same list flow as getData, with the first-page flag computed the same way, but the data
        // comes from the model's getData3 request.
        mModel?.getData3(requestDataMap)?.ss(mModel,mView,requestDataMap["page"] == 1,{
            mView?.setData(it.data)
        })
    }

    override fun getOrderDetail(requestDataMap: Map<String, Any>) {
        mModel?.getOrderDetail(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.setDetialsData(it.data)
        })
    }

    override fun ensureLanShou(requestDataMap: Map<String, Any>) {
        mModel?.ensureLanShou(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg+"-++")
        })
    }

    override fun refuseOrder(requestDataMap: Map<String, Any>) {
        mModel?.refuseOrder(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun ensureLanShouComplete(requestDataMap: Map<String, Any>) {
        mModel?.ensureLanShouComplete(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun getPrintData(requestDataMap: Map<String, Any>) {
        mModel?.getPrintData(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.setPrintData(it.data)
        })
    }

    override fun agreeRefund(requestDataMap: Map<String, Any>) {
        mModel?.agreeRefund(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }

    override fun refundDisagree(requestDataMap: Map<String, Any>) {
        mModel?.refundDisagree(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.success(it.msg)
        })
    }
}
