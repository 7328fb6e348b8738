/*
 * Forwards its map to orderIndex and returns TaIndexBean, the same call and result type as
 * ScanModel.getData, so a change to that endpoint affects both models.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.TaOrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class TaOrderModel : BaseModel(), TaOrderContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<TaIndexBean>> =
            RetrofitManager.service.orderIndex(requestDataMap)
}
