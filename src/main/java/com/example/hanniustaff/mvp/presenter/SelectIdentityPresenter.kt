/*
 * Passes an access token to a SelectIdentityModel request and runs it through the shared ss
 * extension with the flag false.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.SelectIdentityContract
import com.example.hanniustaff.mvp.model.SelectIdentityModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class SelectIdentityPresenter : BasePresenter<SelectIdentityContract.Model, SelectIdentityContract.View>(),
    SelectIdentityContract.Presenter {


    override fun createModel(): SelectIdentityContract.Model {
        return SelectIdentityModel()
    }

    override fun getData(access_token: String) {
        // The handler block is empty, so nothing reaches the view from this call.
        mModel?.getData(access_token)?.ss(mModel, mView, false) //SelectIdentity接口请求
        {


        }
    }

}
