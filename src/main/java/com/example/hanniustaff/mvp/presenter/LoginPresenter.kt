/*
 * Runs the login request and the user info lookup through the model. Both calls pass false as the
 * ss flag.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.LoginContract
import com.example.hanniustaff.mvp.model.LoginModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class LoginPresenter : BasePresenter<LoginContract.Model, LoginContract.View>(),
    LoginContract.Presenter {
    override fun createModel(): LoginContract.Model {
        return LoginModel()
    }


    override fun getData(requestDataMap: Map<String,Any>) {
        mModel?.getData(requestDataMap)
            ?.ss(mModel, mView, false, {
            mView?.loginSuccess(it.data)
        })
    }

    /**
     * The result's data goes to getUserInfoSuccess and its msg goes to getUserInfoError, whereas
     * getData gives no handler for msg.
     */
    override fun getUserInfo(accessToken: String) {
        mModel?.getUserInfo(accessToken)
            ?.ss(mModel, mView, false,{
                mView?.getUserInfoSuccess(it.data)
            },{
                mView?.getUserInfoError(it.msg)
            })
    }
}
