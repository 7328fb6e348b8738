/*
 * Forwards its map to indexToday and returns TodayBean, the same call and result as
 * TodayTaskModel.getData; the map must carry every parameter, since none is added here.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.ZGHomeContract
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class ZGHomeModel : BaseModel(), ZGHomeContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<TodayBean>> =
            RetrofitManager.service.indexToday(requestDataMap)
}
