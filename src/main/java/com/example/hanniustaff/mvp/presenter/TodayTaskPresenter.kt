/*
 * Builds a TodayTaskModel; each of the three request methods calls the model method of the same
 * name and feeds the same view, sending returned data to setData and an error's msg to
 * setErrorData, so the view cannot tell which source filled it.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.TodayTaskContract
import com.example.hanniustaff.mvp.model.TodayTaskModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class TodayTaskPresenter : BasePresenter<TodayTaskContract.Model, TodayTaskContract.View>(), TodayTaskContract.Presenter {
    override fun createModel(): TodayTaskContract.Model {
        return TodayTaskModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {

        // If mModel is null the request is skipped with no callback to the view.
        mModel?.getData(requestDataMap)?.ss(
            mModel,
            mView,
            requestDataMap["page"] == 1,
            onSuccess = {
                mView?.setData(it.data)

            }, onError = {
                mView?.setErrorData(it.msg)
            }
        )
    }

    override fun getPackData(requestDataMap: Map<String, Any>) {

        mModel?.getPackData(requestDataMap)?.ss(
            mModel,
            mView,
            requestDataMap["page"] == 1,
            onSuccess = {
                mView?.setData(it.data)

            }, onError = {
                mView?.setErrorData(it.msg)
            }
        )
    }

    override fun getDLHData(requestDataMap: Map<String, Any>) {
        mModel?.getDLHData(requestDataMap)?.ss(
            mModel,
            mView,
            requestDataMap["page"] == 1,
            onSuccess = {
                mView?.setData(it.data)

            }, onError = {
                mView?.setErrorData(it.msg)
            }
        )
    }

}
