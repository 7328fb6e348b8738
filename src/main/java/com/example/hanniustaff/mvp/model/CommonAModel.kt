/*
 * Implements CommonAContract.Model as two pass-throughs to RetrofitManager.service: getRuleData
 * sends only an access token string to staffRule, while modifyPsw sends a whole request map to
 * staffSetpass; both return the service's Observable untouched.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.CommonAContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class CommonAModel : BaseModel(), CommonAContract.Model {
    override fun getRuleData(accessToken: String): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.staffRule(accessToken)
    }

    override fun modifyPsw(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.staffSetpass(requestDataMap)
    }
}
