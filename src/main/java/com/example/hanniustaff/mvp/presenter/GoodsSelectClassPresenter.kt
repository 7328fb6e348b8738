/*
 * Connects the goods class selection view to its model through a single query. The caller's map
 * goes to the model's getData, the result goes through ss with a false flag, and the response data
 * goes to the view's setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.GoodsSelectClassContract
import com.example.hanniustaff.mvp.model.GoodsSelectClassModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class GoodsSelectClassPresenter: BasePresenter<GoodsSelectClassContract.Model,GoodsSelectClassContract.View>(),GoodsSelectClassContract.Presenter {
    override fun createModel(): GoodsSelectClassContract.Model = GoodsSelectClassModel()
    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false){
            mView?.setData(it.data)
        }
    }
}
