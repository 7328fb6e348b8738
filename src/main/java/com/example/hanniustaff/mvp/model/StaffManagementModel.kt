/*
 * Lists staff through staffMystaff as StaffBean and deletes or adds them through staffDelstaff and
 * staffAddstaff, which both return CommonBean. Each map is forwarded unchanged. Neither delStaff
 * nor addStaff re-fetches the list, so a caller wanting current data must call getData again after
 * either succeeds.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.StaffManagementContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class StaffManagementModel : BaseModel(), StaffManagementContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<StaffBean>> =
            RetrofitManager.service.staffMystaff(requestDataMap)

    override fun delStaff(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.staffDelstaff(requestDataMap)

    override fun addStaff(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.staffAddstaff(requestDataMap)
}
