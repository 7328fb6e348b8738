/*
 * Connects the second home view to its model. Each call sends the caller's map to a model method
 * and passes the result through ss with a false flag. Only the province query forwards its
 * response data to the view.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.Home2Contract
import com.example.hanniustaff.mvp.model.Home2Model
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class Home2Presenter : BasePresenter<Home2Contract.Model,Home2Contract.View>(), Home2Contract.Presenter {
    override fun createModel(): Home2Contract.Model = Home2Model()
    override fun getData(requestDataMap: Map<String, Any>) {
        mModel?.getData(requestDataMap)?.ss(mModel,mView,false) {

        }
    }
    /**
     * If the view has been detached, the safe call skips setProvinceData and the province data is
     * dropped.
     */
    override fun getProvince(requestDataMap: Map<String, Any>) {
        mModel?.getProvince(requestDataMap)?.ss(mModel,mView,false){
            mView?.setProvinceData(it.data)
        }
    }

}
