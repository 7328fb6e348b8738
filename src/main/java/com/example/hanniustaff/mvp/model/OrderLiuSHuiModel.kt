/*
 * Only request of OrderLiuShuiContract.Model: the caller's map goes to staffOrder, and the
 * Observable of HttpResult<MineOrderLiuShuiBean> returns untouched, with subscription and
 * threading left to the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.OrderLiuShuiContract
import com.example.hanniustaff.mvp.model.bean.MineOrderLiuShuiBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class OrderLiuSHuiModel : BaseModel(), OrderLiuShuiContract.Model {
    //员工流水列表请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MineOrderLiuShuiBean>> {
        return RetrofitManager.getService<ApiService>().staffOrder(requestDataMap)
    }
}
