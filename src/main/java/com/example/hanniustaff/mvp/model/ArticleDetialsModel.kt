/*
 * Implements ArticleDetialsContract.Model with a single call that forwards the request map
 * unchanged to indexArt on RetrofitManager.service and returns its Observable; nothing is
 * transformed or cached here.
 */
package com.example.hanniustaff.mvp.model

import com.example.hanniustaff.HttpResult
import com.example.hanniustaff.mvp.contract.ArticleDetialsContract
import com.example.hanniustaff.mvp.model.bean.ArticleDetialsBean
import com.example.hanniustaff.net.RetrofitManager
import com.elritra.common.ui.base.BaseModel

import io.reactivex.Observable

class ArticleDetialsModel : BaseModel(), ArticleDetialsContract.Model {
    override fun getData(requestDataMap: Map<String, Any>): Observable<HttpResult<ArticleDetialsBean>> {
        return RetrofitManager.service.indexArt(requestDataMap)
    }
}
