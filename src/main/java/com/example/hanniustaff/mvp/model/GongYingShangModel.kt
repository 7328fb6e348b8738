/*
 * Implements GongYingShangContract.Model with two pass-throughs that both yield MyGYSBean: getData
 * reads from staffMymem and getSupplierData from staffMysupplier, so one bean type carries both
 * results and the method chosen decides the source.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.GongYingShangContract
import com.example.hanniustaff.mvp.model.bean.MyGYSBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class GongYingShangModel : BaseModel(), GongYingShangContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MyGYSBean>> {
        return RetrofitManager.service.staffMymem(requestDataMap)
    }

    override fun getSupplierData(requestDataMap: Map<String, Any>): Observable<HttpResult<MyGYSBean>> {
        return RetrofitManager.service.staffMysupplier(requestDataMap)
    }
}
