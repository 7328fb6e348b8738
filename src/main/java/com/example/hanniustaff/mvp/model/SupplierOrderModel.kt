package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.SupplierOrderContract
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class SupplierOrderModel : BaseModel(), SupplierOrderContract.Model {
    /**
     * The map is passed unchanged to orderSupplier, so it must
     * hold every parameter.
     */
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<IndexBean>> =
            RetrofitManager.service.orderSupplier(requestDataMap)
}
