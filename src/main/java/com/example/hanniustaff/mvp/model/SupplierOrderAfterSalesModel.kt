/*
 * Sends only an access token to the service's index call and yields CommonBean, unlike
 * SupplierOrderAfterSalesChildModel, which takes a full parameter map and yields AfterSalesBean.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class SupplierOrderAfterSalesModel : BaseModel(), SupplierOrderAfterSalesContract.Model {
    override fun getData(accessToken: String): Observable<HttpResult<CommonBean>> =
            RetrofitManager.service.index(accessToken)
}
