/*
 * Implements HomeContract.Model over RetrofitManager.service: getData sends only an access token
 * to index, while indexSupplier, indexMenu and getProvince forward request maps unchanged. No
 * state is kept between calls, so they may run in any order, and callers handle subscription and
 * failures.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.HomeContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class HomeModel : BaseModel(), HomeContract.Model {
    override fun getData(accessToken: String): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.index(accessToken)
    }

    override fun indexSupplier(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>> {
        return RetrofitManager.service.indexSupplier(requestDataMap)
    }

    /**
     * Backed by indexMem and returning the same IndexBean type as indexSupplier, so the method the
     * caller chose, not the bean, tells which data it holds.
     */
    override fun indexMenu(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>> {
        return RetrofitManager.service.indexMem(requestDataMap)
    }

    override fun getProvince(requestDataMap: Map<String, Any>): Observable<HttpResult<ProvinceBean>> {
        return RetrofitManager.service.regionGetprovince(requestDataMap)
    }
}
