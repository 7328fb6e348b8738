/*
 * Implements Home2Contract.Model as two pass-throughs to RetrofitManager.service, getData to demo1
 * and getProvince to regionGetprovince, each with the request map as given.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.Home2Contract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class Home2Model : BaseModel(), Home2Contract.Model {
    /**
     * Takes a map, not a string as in HomeModel.getData, and it goes to demo1
     * unchanged.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.demo1(requestDataMap)
    }

    /**
     * Makes the same regionGetprovince call as HomeModel.getProvince, so both models get
     * ProvinceBean from one service call.
     */
    override fun getProvince(requestDataMap: Map<String, Any>): Observable<HttpResult<ProvinceBean>> {
       return RetrofitManager.service.regionGetprovince(requestDataMap)
    }

}
