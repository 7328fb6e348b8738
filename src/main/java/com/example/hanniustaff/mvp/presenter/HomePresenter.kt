/*
 * Sends home screen queries through the model and hands each result to ss. Supplier and menu
 * results both reach the view through setData, so the view gets both from one method. Province
 * data goes to setProvinceData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.HomeContract
import com.example.hanniustaff.mvp.model.HomeModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class HomePresenter : BasePresenter<HomeContract.Model, HomeContract.View>(),
    HomeContract.Presenter {
    override fun createModel(): HomeContract.Model {
        return HomeModel()
    }


    override fun getData(accessToken: String) {
        mModel?.getData(accessToken)?.ss(mModel, mView, false, {
        })
    }

    override fun indexSupplier(requestDataMap: Map<String, Any>) {
        // The flag is true only when "page" equals the Int 1, which makes the first page differ
        // from later ones. By contrast, getData and getProvince always pass false.
        mModel?.indexSupplier(requestDataMap)?.ss(mModel, mView,requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        },{
            mView?.setError(it.msg)
        })
    }

    override fun getProvince(requestDataMap: Map<String, Any>) {
        mModel?.getProvince(requestDataMap)?.ss(mModel, mView, false, {
            mView?.setProvinceData(it.data)
        })
    }

    override fun indexMenu(requestDataMap: Map<String, Any>) {
        mModel?.indexMenu(requestDataMap)?.ss(mModel, mView,requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }
}
