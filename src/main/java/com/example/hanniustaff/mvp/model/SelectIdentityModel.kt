/*
 * Sends only the access token to stafftype and returns its CommonBean Observable as is; unlike the
 * map-based models, no other request parameter can be passed.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.SelectIdentityContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class SelectIdentityModel : BaseModel(), SelectIdentityContract.Model {
    override fun getData(access_token: String): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.stafftype(access_token)
}
