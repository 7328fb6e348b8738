/*
 * Backs ShopDetialsContract.Model with three calls, indexMeminfo, indexHistorymore and
 * indexCollectmore, that all return ShopDetialsBean, so callers handle every response with one
 * type. Each map goes through unchanged, so it must already hold every parameter, and nothing is
 * cached between calls.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.ShopDetialsContract
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class ShopDetialsModel : BaseModel(), ShopDetialsContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<ShopDetialsBean>> =
            RetrofitManager.service.indexMeminfo(requestDataMap)

    override fun getHistoryData(requestDataMap: Map<String, Any>): Observable<HttpResult<ShopDetialsBean>> =
            RetrofitManager.service.indexHistorymore(requestDataMap)

    override fun getCollectData(requestDataMap: Map<String, Any>): Observable<HttpResult<ShopDetialsBean>> =
            RetrofitManager.service.indexCollectmore(requestDataMap)
}
