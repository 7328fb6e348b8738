/*
 * Creates a ZGHomeModel, forwards each request map to its getData and passes returned data to the
 * view's setData, with no error callback.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.ZGHomeContract
import com.example.hanniustaff.mvp.model.ZGHomeModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class ZGHomePresenter : BasePresenter<ZGHomeContract.Model, ZGHomeContract.View>(), ZGHomeContract.Presenter {
    override fun createModel(): ZGHomeContract.Model {
        return ZGHomeModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // Skipped while mModel is null; setData is dropped if mView is null by then.
        mModel?.getData(requestDataMap)?.ss(
            mModel,
            mView,
            requestDataMap["page"] == 1,
            onSuccess = {
                mView?.setData(it.data)
            }
        )
    }
}
