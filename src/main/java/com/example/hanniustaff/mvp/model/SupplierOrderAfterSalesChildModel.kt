/*
 * Forwards its map untouched to refundIndex and returns AfterSalesBean; the map must already hold
 * every request parameter, since nothing is added here, and the Observable is returned as is.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesChildContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class SupplierOrderAfterSalesChildModel : BaseModel(), SupplierOrderAfterSalesChildContract.Model {
    override fun getData(map: Map<String, Any>): Observable<HttpResult<AfterSalesBean>> =
            RetrofitManager.service.refundIndex(map)
}
