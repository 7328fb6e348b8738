/*
 * Implements DemoContract.Model by passing the request map unchanged to demo1 on
 * RetrofitManager.service and returning its Observable of CommonBean; FanKuiModel.getData and
 * Home2Model.getData make the same call.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.DemoContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class DemoModel : BaseModel(), DemoContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.demo1(requestDataMap)
    }
}
