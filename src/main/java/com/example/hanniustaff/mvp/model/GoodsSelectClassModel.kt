/*
 * Implements GoodsSelectClassContract.Model with one pass-through that hands the request map to
 * categoryIndex on RetrofitManager.service and returns its Observable of GoodsSelectClassBean
 * unchanged.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.GoodsSelectClassContract
import com.example.hanniustaff.mvp.model.bean.GoodsSelectClassBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class GoodsSelectClassModel : BaseModel(), GoodsSelectClassContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<GoodsSelectClassBean>> {
        return RetrofitManager.service.categoryIndex(requestDataMap)
    }
}
