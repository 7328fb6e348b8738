/*
 * Sends supplier, addMen and brand queries through the model and hands each result to ss. Both
 * addSupplier and addMen end in addSupplierSuccess, so the callback does not show the view which
 * of the two finished.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.InviteSuppliersContract
import com.example.hanniustaff.mvp.model.InviteSuppliersModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class InviteSuppliersPresenter :
    BasePresenter<InviteSuppliersContract.Model, InviteSuppliersContract.View>(),
    InviteSuppliersContract.Presenter {
    override fun createModel(): InviteSuppliersContract.Model {
        return InviteSuppliersModel()
    }

    override fun getData() {
        mModel?.getData()?.ss(mModel, mView, false) {
        }
    }

    /**
     * Unlike getData, these three calls pass true as the flag. Each gives only the single trailing
     * handler, so no msg is ever forwarded to the view from here.
     */
    override fun addSupplier(requestDataMap: Map<String, Any>) {
        mModel?.addSupplier(requestDataMap)?.ss(mModel, mView, true) {
            mView?.addSupplierSuccess()
        }
    }

    override fun addMen(requestDataMap: Map<String, Any>) {
        mModel?.addMen(requestDataMap)?.ss(mModel, mView, true) {
            mView?.addSupplierSuccess()
        }
    }

    override fun getbrand(requestDataMap: Map<String, Any>) {
        mModel?.getbrand(requestDataMap)?.ss(mModel, mView, true) {
            mView?.setBrand(it.data)
        }
    }
}
