/*
 * Sends rule and password requests through the model from createModel, routing each reply through
 * ss to a matching view callback.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.CommonAContract
import com.example.hanniustaff.mvp.model.CommonAModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class CommonAPresenter : BasePresenter<CommonAContract.Model, CommonAContract.View>(), CommonAContract.Presenter {


    override fun createModel(): CommonAContract.Model {
        return CommonAModel()
    }

    override fun getRuleData(accessToken: String) {
        // The named onSuccess leaves ss's third argument at its default, and nothing runs at all
        // if mModel is null.
        mModel?.getRuleData(accessToken)?.ss(mModel, mView, onSuccess = {
            mView?.setRule(it.data)
        })
    }

    override fun modifyPsw(requestDataMap: Map<String, Any>) {
        mModel?.modifyPsw(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.modifySuccess()
        })
    }

}
