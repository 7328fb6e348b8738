/*
 * Offers three map-forwarding calls, indexToday, packToday and orderIndex2, that all return
 * TodayBean, so whichever one a caller picks, the response is handled as the same type. No
 * parameters are added and no state is kept; getData shares indexToday with ZGHomeModel.getData.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.TodayTaskContract
import com.example.hanniustaff.mvp.model.bean.TodayBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class TodayTaskModel : BaseModel(), TodayTaskContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<TodayBean>> =
            RetrofitManager.service.indexToday(requestDataMap)

    override fun getPackData(requestDataMap: Map<String, Any>): Observable<HttpResult<TodayBean>> =
        RetrofitManager.service.packToday(requestDataMap)

    override fun getDLHData(requestDataMap: Map<String, Any>): Observable<HttpResult<TodayBean>> =
        RetrofitManager.service.orderIndex2(requestDataMap)
}
