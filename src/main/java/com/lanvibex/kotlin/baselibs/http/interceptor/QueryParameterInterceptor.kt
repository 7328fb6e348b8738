/*
 * OkHttp interceptor that adds phoneSystem and phoneModel query parameters to every request URL,
 * then passes the rebuilt request on down the chain.
 */
package com.lanvibex.kotlin.baselibs.http.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通用参数拦截器
 *
 */
class QueryParameterInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter appends, so a URL that already carries either name gets a second copy.
        val modifiedUrl = request.url.newBuilder()
            .addQueryParameter("phoneSystem", "")
            .addQueryParameter("phoneModel", "")
            .build()
        val modifiedRequest = request.newBuilder().url(modifiedUrl).build()
        return chain.proceed(modifiedRequest)
    }
}
