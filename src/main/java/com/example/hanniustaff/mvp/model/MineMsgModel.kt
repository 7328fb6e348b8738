/*
 * Serves the message screen's model contract by passing each parameter map to a staff endpoint on
 * ApiService and returning the resulting Observable. Nothing is cached or changed between calls.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.MineMsgContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.MsgBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class MineMsgModel : BaseModel(), MineMsgContract.Model {
    //消息中心列表请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MsgBean>> {
        return RetrofitManager.getService<ApiService>().staffMsg(requestDataMap)
    }

    /**
     * Forwards the map to staffRead and yields a CommonBean rather than a MsgBean, so this call
     * returns no list.
     */
    override fun setRead(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.getService<ApiService>().staffRead(requestDataMap)
    }
}
