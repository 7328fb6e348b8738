/*
 * Single call for OrderNoContract.Model that forwards the parameter map to indexOrdernum and
 * returns the Observable of HttpResult<ListStringBean> as is. Subscribing, scheduling and
 * unwrapping the result are left to the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.OrderNoContract
import com.example.hanniustaff.mvp.model.bean.ListStringBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class OrderNoModel : BaseModel(), OrderNoContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<ListStringBean>> {
        return RetrofitManager.getService<ApiService>().indexOrdernum(requestDataMap)
    }
}
