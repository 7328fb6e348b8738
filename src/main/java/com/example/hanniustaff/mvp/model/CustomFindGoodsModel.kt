/*
 * Implements CustomFindGoodsContract.Model as six pass-throughs to RetrofitManager.service, each
 * sending its request map unchanged. Two list and detail pairs share CustomFindGoodsBean: the
 * recommend pair and the find pair, while postRecommendGoods and postAddFind submit entries and
 * get a CommonBean back. No state is held, so calls may run in any order.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.CustomFindGoodsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class CustomFindGoodsModel : BaseModel(), CustomFindGoodsContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>> {
        return RetrofitManager.service.staffRecommendfindlist(requestDataMap)
    }

    override fun getDetials(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>> {
        return RetrofitManager.service.staffRecommenddetails(requestDataMap)
    }

    /**
     * Uses staffFindlist instead of the staffRecommendfindlist of getData, yet returns the same
     * bean type, so the bean alone does not show which list it came from.
     */
    override fun getFindData(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>> {
        return RetrofitManager.service.staffFindlist(requestDataMap)
    }

    override fun getFindDetials(requestDataMap: Map<String, Any>): Observable<HttpResult<CustomFindGoodsBean>> {
        return RetrofitManager.service.staffFindDetails(requestDataMap)
    }

    override fun postRecommendGoods(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.staffAddrecommend(requestDataMap)
    }

    override fun postAddFind(requestDataMap: Map<String, Any>): Observable<HttpResult<CommonBean>> {
        return RetrofitManager.service.staffAddfind(requestDataMap)
    }
}
