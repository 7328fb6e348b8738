package com.example.hanniustaff.net

import com.elritra.common.http.RetrofitFactory

/**
 * RetrofitManager
 */
object RetrofitManager : RetrofitFactory<ApiService>() {
    override fun serviceClass(): Class<ApiService> {
        return ApiService::class.java
    }


    /**
     * base url
     * 注意 url 需添加 "/" 否则报错 结尾
     */
    override fun baseUrl(): String {
        return "http://www.staffapp.example/"
    }


}
