/*
 * Loads the user info for the personal centre from an access token and changes work status; each
 * call goes to the model, and ss delivers the returned data to the view.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.MyContract
import com.example.hanniustaff.mvp.model.MyModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

//个人中心
//Presenter :用于处理和M V同时的逻辑交互

class MyPresenter : BasePresenter<MyContract.Model, MyContract.View>(), MyContract.Presenter {

    override fun createModel(): MyContract.Model {
        return MyModel()
    }

    override fun getData(accessToken: String) {
        // Passes false for the flag, unlike the paged loads, which compute it from the page entry.
        mModel?.getData(accessToken)?.ss(mModel, mView, false, {
            mView?.setUserInfo(it.data)
        })
    }

    override fun changeWorkStatus(requestDataMap: Map<String, Any>) {
        mModel?.changeWorkStatus(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setWorkStatus(it.data)
        })
    }
}
