/*
 * Implements CustomApplyContract.Model with one pass-through: the request map goes unchanged to
 * staffMemapply on RetrofitManager.service, and that Observable of CustomApplyBean is returned as
 * is.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.CustomApplyContract
import com.example.hanniustaff.mvp.model.bean.CustomApplyBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class CustomApplyModel : BaseModel(), CustomApplyContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomApplyBean>> {
        return RetrofitManager.service.staffMemapply(requestDataMap)
    }
}
