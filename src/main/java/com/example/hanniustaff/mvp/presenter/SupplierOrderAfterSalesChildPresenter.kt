/*
 * Forwards a paged query map to SupplierOrderAfterSalesChildModel through ss and hands the
 * response data to the view's setData.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesChildContract
import com.example.hanniustaff.mvp.model.SupplierOrderAfterSalesChildModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class SupplierOrderAfterSalesChildPresenter : BasePresenter<SupplierOrderAfterSalesChildContract.Model, SupplierOrderAfterSalesChildContract.View>(),
    SupplierOrderAfterSalesChildContract.Presenter {
    override fun createModel(): SupplierOrderAfterSalesChildContract.Model {
        return SupplierOrderAfterSalesChildModel()
    }

    override fun getData(map: Map<String, Any>) {
        // map["page"] == 1 compares an Any with the Int 1, so a Long 1L or the string "1" gives
        // false for the flag.
        mModel?.getData(map)?.ss(mModel, mView,map["page"] == 1){
            mView?.setData(it.data)
        }
    }

}
