/*
 * Single pass-through for MineZhangHuContract.Model: the caller's parameter map goes to the
 * staffWallet endpoint, and the Observable of HttpResult<MineZhangHuBean> comes back as is,
 * leaving subscription and threading to the caller.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.MineZhangHuContract
import com.example.hanniustaff.mvp.model.bean.MineZhangHuBean
import com.example.hanniustaff.net.ApiService
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class MineZhangHuModel : BaseModel(), MineZhangHuContract.Model {
    //账户余额请求数据处理
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<MineZhangHuBean>> {
        return RetrofitManager.getService<ApiService>().staffWallet(requestDataMap)
    }
}
