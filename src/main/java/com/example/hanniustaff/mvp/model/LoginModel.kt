/*
 * Wraps the two requests LoginContract.Model needs as direct ApiService calls: the parameter-map
 * login and the token-based staffIndex lookup. Both Observables go back to the caller untouched.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.LoginContract
import com.example.hanniustaff.mvp.model.bean.LoginBean
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class LoginModel : BaseModel(), LoginContract.Model {
    //登录请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<LoginBean>> {
        return RetrofitManager.getService<ApiService>().login(requestDataMap)
    }

    /**
     * Sends only the access token string, with no map. MyModel.getData makes the same staffIndex
     * call and yields the same MyBean type.
     */
    override fun getUserInfo(accessToken: String): Observable<HttpResult<MyBean>> {
        return RetrofitManager.getService<ApiService>().staffIndex(accessToken)
    }
}
