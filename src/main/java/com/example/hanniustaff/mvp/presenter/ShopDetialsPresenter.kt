/*
 * Three request methods each pass a parameter map to a matching ShopDetialsModel call, run it
 * through ss, and hand the response's data to the same view setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.ShopDetialsContract
import com.example.hanniustaff.mvp.model.ShopDetialsModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class ShopDetialsPresenter : BasePresenter<ShopDetialsContract.Model, ShopDetialsContract.View>(),
    ShopDetialsContract.Presenter {


    override fun createModel(): ShopDetialsContract.Model {
        return ShopDetialsModel()
    }


    override fun getData(requestDataMap: Map<String, Any>) {


        // Unlike the other two calls, ss is called here without the Boolean flag the others pass
        // as false.
        mModel?.getData(requestDataMap)?.ss(mModel, mView) {
            mView?.setData(it.data)

        }

    }

    /**
     * This reuses setData, so the view cannot tell history results apart from other results by the
     * callback alone.
     */
    override fun getHistoryData(requestDataMap: Map<String, Any>) {

        mModel?.getHistoryData(requestDataMap)?.ss(mModel, mView, false) {
            mView?.setData(it.data)
        }
    }

    override fun getCollectData(requestDataMap: Map<String, Any>) {
        mModel?.getCollectData(requestDataMap)?.ss(mModel, mView, false) {
            mView?.setData(it.data)
        }
    }


}
