/*
 * Routes MyOrderChildContract.Model's order requests to ApiService, passing the parameter map
 * through and returning the Observable untouched.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.MyOrderChildContract
import com.example.hanniustaff.mvp.model.bean.OrderBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class MyOrderChildModel : BaseModel(), MyOrderChildContract.Model {
    //订单列表请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<OrderBean>> {
        return RetrofitManager.getService<ApiService>().orderOrder(requestDataMap)
    }

    //订单状态修改请求数据处理
    override fun CheckOrder(requestDataMap: Map<String, Any>): Observable<HttpResult<OrderBean>> {
        return RetrofitManager.getService<ApiService>().orderOrder(requestDataMap)
    }
}
