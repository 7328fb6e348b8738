/*
 * Implements OrderContract.Model with one pass-through: the caller's parameter map is sent to
 * orderIndex, and the resulting Observable of HttpResult<TaIndexBean> is handed back without
 * mapping, caching or thread switching.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.OrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class OrderModel : BaseModel(), OrderContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<TaIndexBean>> {
        return RetrofitManager.getService<ApiService>().orderIndex(requestDataMap)
    }
}
