/*
 * Loads a paged staff list and sends add and delete requests through a model made by createModel
 * and the ss extension; list data goes to setData, add and delete messages go to success.
 */
package com.example.hanniustaff.mvp.presenter

import com.example.hanniustaff.mvp.contract.StaffManagementContract
import com.example.hanniustaff.mvp.model.StaffManagementModel
import com.elritra.common.extension.ss
import com.elritra.common.ui.base.BasePresenter

class StaffManagementPresenter : BasePresenter<StaffManagementContract.Model, StaffManagementContract.View>(),
    StaffManagementContract.Presenter {

    override fun createModel(): StaffManagementContract.Model {
        return StaffManagementModel()
    }

    override fun getData(requestDataMap: Map<String, Any>) {
        // The flag is true only when "page" holds the Int 1; for example page 2, a missing key or
        // the string "1" all give false.
        mModel?.getData(requestDataMap)?.ss(mModel, mView, requestDataMap["page"] == 1){
            mView?.setData(it.data)


        }
    }



    override fun delStaff(requestDataMap: Map<String, Any>) {
        mModel?.delStaff(requestDataMap)?.ss(mModel, mView,true){
            mView?.success(it.msg)
        }
    }

    override fun addStaff(requestDataMap: Map<String, Any>) {
        mModel?.addStaff(requestDataMap)?.ss(mModel, mView,true){
            mView?.success(it.msg)
        }

    }
}
