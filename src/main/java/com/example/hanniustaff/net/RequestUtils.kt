package com.example.hanniustaff.net

import com.elritra.common.http.RequestUtils as Common

/** The app's name for com.elritra.common.http.RequestUtils, which holds the body. */
object RequestUtils {

    fun AccessToken(founction_name: String): String = Common.AccessToken(founction_name)

    fun requestDataMap(params: List<String>, data: List<Any?>): MutableMap<String, Any> = Common.requestDataMap(params, data)
}
