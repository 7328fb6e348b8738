/*
 * Fetches MyBean by passing the access token alone to staffIndex; the Observable comes back
 * unchanged, so subscribing, threading and error handling rest with the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.SplashContract
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class SplashModel : BaseModel(), SplashContract.Model {
    override fun getData(accessToken: String): Observable<HttpResult<MyBean>> =
            RetrofitManager.service.staffIndex(accessToken)
}
