/*
 * Fetches paged supplier order data through SupplierOrderModel and the ss extension, passing the
 * response data to the view's setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.SupplierOrderContract
import com.example.hanniustaff.mvp.model.SupplierOrderModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class SupplierOrderPresenter : BasePresenter<SupplierOrderContract.Model, SupplierOrderContract.View>(),
    SupplierOrderContract.Presenter {
    override fun createModel(): SupplierOrderContract.Model {
        return SupplierOrderModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The flag is true only when "page" holds the Int 1; a null mView drops the data.
        mModel?.getData(requestDataMap)?.ss(mModel, mView,requestDataMap["page"] == 1){
            mView?.setData(it.data)
        }
    }

}
