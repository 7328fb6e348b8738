/*
 * Sends getData requests through the model from createModel via ss, with an empty success handler.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.DemoContract
import com.example.hanniustaff.mvp.model.DemoModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class DemoPresenter : BasePresenter<DemoContract.Model, DemoContract.View>(), DemoContract.Presenter {

    override fun createModel(): DemoContract.Model {
        return DemoModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The reply is discarded, so the view receives nothing on success.
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false, {
        })
    }


}
