/*
 * Fetches article detail data by passing the request map to an ArticleDetialsModel, then delivers
 * the result's data to the view's setData through the ss extension. Nothing happens while the
 * model is null.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.ArticleDetialsContract
import com.example.hanniustaff.mvp.model.ArticleDetialsModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class ArticleDetialsPresenter :
    BasePresenter<ArticleDetialsContract.Model, ArticleDetialsContract.View>(),
    ArticleDetialsContract.Presenter {
    override fun createModel(): ArticleDetialsContract.Model {
        return ArticleDetialsModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,onSuccess = {
            mView?.setData(it.data)
        })
    }
}
