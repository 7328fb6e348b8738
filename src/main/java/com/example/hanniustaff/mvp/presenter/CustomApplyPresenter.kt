/*
 * Fetches paged data through the model from createModel and hands the reply's data to the view via
 * ss.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.CustomApplyContract
import com.example.hanniustaff.mvp.model.CustomApplyModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class CustomApplyPresenter : BasePresenter<CustomApplyContract.Model, CustomApplyContract.View>(), CustomApplyContract.Presenter {


    override fun createModel(): CustomApplyContract.Model {
        return CustomApplyModel()
    }


    override fun getData(requestDataMap: Map<String, Any>) {
        // True only when the "page" entry equals Int 1, so a String "1" or a Long 1 gives false.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }
}
