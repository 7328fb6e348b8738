/*
 * Routes list, detail and post requests through the model from createModel, each via ss. getData
 * and getFindData both end in setData, both detail calls end in setDetails, and both posts end in
 * a bare success(), so the view gets the same callback from either request of a pair.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.CustomFindGoodsModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class CustomFindGoodsPresenter : BasePresenter<CustomFindGoodsContract.Model, CustomFindGoodsContract.View>(), CustomFindGoodsContract.Presenter {


    override fun createModel(): CustomFindGoodsContract.Model {
        return CustomFindGoodsModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The third argument is true only when "page" is Int 1, as in getFindData below.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }

    override fun getDetials(requestDataMap: Map<String, Any>) {
        // Detail calls pass no page flag, which leaves ss's third argument at its default.
        mModel?.getDetials(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setDetails(it.data)
        })
    }

    override fun getFindData(requestDataMap: Map<String, Any>) {
        mModel?.getFindData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1, {
            mView?.setData(it.data)
        })
    }

    override fun getFindDetials(requestDataMap: Map<String, Any>) {
        mModel?.getFindDetials(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.setDetails(it.data)
        })
    }



    override fun postRecommendGoods(requestDataMap: Map<String, Any>) {
        // Only a success() call without payload reaches the view, and the reply's content is not
        // read.
        mModel?.postRecommendGoods(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.success()
        })
    }


    override fun postAddFind(requestDataMap: Map<String, Any>) {
        mModel?.postAddFind(requestDataMap)?.ss(mModel, mView, onSuccess = {
            mView?.success()
        })
    }


}
