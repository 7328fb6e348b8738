package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.SplashContract
import com.example.hanniustaff.mvp.model.SplashModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class SplashPresenter : BasePresenter<SplashContract.Model, SplashContract.View>(), SplashContract.Presenter {

    override fun createModel(): SplashContract.Model {
        return SplashModel()
    }

    override fun getData(accessToken: String) {
        // A second block is passed, so ss can route to setErrorData as well as setData.
        mModel?.getData(accessToken)?.ss(mModel, mView, false, {
            mView?.setData(it.data)
        }) {
            mView?.setErrorData()
        }
    }

}
