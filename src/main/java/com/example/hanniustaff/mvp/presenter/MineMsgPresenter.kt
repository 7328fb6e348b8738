/*
 * Fetches pages of messages and marks messages read; each call passes its request map to the
 * model, and ss hands the response to the view, either as data or as a success signal.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.MineMsgContract
import com.example.hanniustaff.mvp.model.MineMsgModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

/**
 * 描述: 我的消息
 */
class MineMsgPresenter : BasePresenter<MineMsgContract.Model, MineMsgContract.View>(),
    MineMsgContract.Presenter {
    override fun createModel(): MineMsgContract.Model {
        return MineMsgModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The flag is true only when the page entry is an Int equal to 1; a String "1" or a Long 1
        // gives false.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }

    override fun setRead(requestDataMap: Map<String, Any>) {
        // The only effect on the view is setSuccess; the trailing lambda passed to ss is empty.
        mModel?.setRead(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setSuccess()
        }) {

        }
    }
}
