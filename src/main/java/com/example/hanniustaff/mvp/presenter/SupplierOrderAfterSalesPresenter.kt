/*
 * Sends an access-token request from SupplierOrderAfterSalesModel through ss with the flag false.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesContract
import com.example.hanniustaff.mvp.model.SupplierOrderAfterSalesModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class SupplierOrderAfterSalesPresenter : BasePresenter<SupplierOrderAfterSalesContract.Model, SupplierOrderAfterSalesContract.View>(), SupplierOrderAfterSalesContract.Presenter {
    override fun createModel(): SupplierOrderAfterSalesContract.Model {
        return SupplierOrderAfterSalesModel()
    }

    override fun getData(accessToken: String) {
        // The empty handler means the response is not passed to the view; if mModel is null, no
        // request is made.
        mModel?.getData(accessToken)?.ss(mModel, mView, false) {}
    }

}
