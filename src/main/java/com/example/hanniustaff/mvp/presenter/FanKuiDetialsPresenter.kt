/*
 * Connects the feedback detail view to its model through three requests. Each request sends the
 * caller's map to the matching model method and hands the result to ss with the model, the view
 * and a flag. A callback then passes the response data, or only a completion signal, to the view.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.FanKuiDetialsContract
import com.example.hanniustaff.mvp.model.FanKuiDetialsModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class FanKuiDetialsPresenter : BasePresenter<FanKuiDetialsContract.Model,FanKuiDetialsContract.View>(), FanKuiDetialsContract.Presenter {
    override fun createModel(): FanKuiDetialsContract.Model = FanKuiDetialsModel()
    override fun getData(requestDataMap: Map<String, Any>) {
        // If mModel is null nothing is sent. If mView is null when the callback runs, the data is
        // dropped.
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false){
            mView?.setData(it.data)
        }
    }
    override fun setLike(requestDataMap: Map<String, Any>) {
        mModel?.setLike(requestDataMap)?.ss(mModel,mView,false){
            mView?.setLikeStatus(it.data)
        }
    }
    override fun postCommit(requestDataMap: Map<String, Any>) {
        // Only this call passes true as the flag, and the view gets no payload.
        mModel?.postCommit(requestDataMap)?.ss(mModel,mView,true){
            mView?.postSuccess()
        }
    }

}
