/*
 * Connects the feedback list, category, submit and upload flows to the feedback model. Each method
 * calls one model method and runs its result through ss. Most then forward the response data to a
 * view method. The two list queries share setData, so the view must know which query it last
 * started.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.FanKuiContract
import com.example.hanniustaff.mvp.model.FanKuiModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

import okhttp3.MultipartBody
import okhttp3.RequestBody

class FanKuiPresenter: BasePresenter<FanKuiContract.Model,FanKuiContract.View>(), FanKuiContract.Presenter{
    override fun createModel(): FanKuiContract.Model = FanKuiModel()
    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false){
        }
    }
    override fun getFanKui(requestDataMap: Map<String, Any>) {
        // The flag is true only when the map's "page" value equals the Int 1. Page 1 gives true
        // and page 2 gives false. A String "1" or a Long 1L also gives false, because the boxed
        // values are compared with equals.
        mModel?.getFanKui(requestDataMap)?.ss(mModel,mView,requestDataMap["page"] == 1){
            mView?.setData(it.data)
        }
    }
    override fun getMyFanKui(requestDataMap: Map<String, Any>) {
        mModel?.getMyFanKui(requestDataMap)?.ss(mModel,mView,requestDataMap["page"] == 1){
            mView?.setData(it.data)
        }
    }
    override fun getCat(requestDataMap: Map<String, Any>) {
        // With no third argument, ss uses its own default value for it.
        mModel?.getCat(requestDataMap)?.ss(mModel,mView){
            mView?.setCatData(it.data)
        }
    }
    override fun addFeedback(requestDataMap: Map<String, Any>) {
        mModel?.addFeedback(requestDataMap)?.ss(mModel,mView){
            mView?.success()
        }
    }
    /**
     * The text fields in map and the single file part go to the model together. The view receives
     * the upload response's data.
     */
    override fun upload(map: HashMap<String, RequestBody>, part: MultipartBody.Part) {
        mModel?.upload(map,part)?.ss(mModel,mView){
            mView?.uploadSuccess(it.data)
        }
    }
}
