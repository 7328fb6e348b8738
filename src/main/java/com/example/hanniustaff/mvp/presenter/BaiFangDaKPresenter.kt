/*
 * Forwards each request map to the model built in createModel, passes the model's result to ss
 * with the model and view, and hands the reply to the view on success.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.BaiFangDaKaContract
import com.example.hanniustaff.mvp.model.BaiFangDaKaModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class BaiFangDaKPresenter : BasePresenter<BaiFangDaKaContract.Model, BaiFangDaKaContract.View>(), BaiFangDaKaContract.Presenter {

    override fun createModel(): BaiFangDaKaContract.Model {
        return BaiFangDaKaModel()
    }

    override  fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false, {
            mView?.setData(it.data)
        })
    }

    override fun toclockin(requestDataMap: Map<String, Any>) {
        // Unlike getData, only the reply's msg reaches the view, not its data.
        mModel?.toclockin(requestDataMap)?.ss(mModel,mView,false, {
            mView?.success(it.msg)
        })
    }

}
