/*
 * Logs a request failure, then maps it to the text the user sees.
 */
package com.elritra.common.http.exception

import com.elritra.common.utils.LogUtils
import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/** The text shown (IView.showError) for a request that failed before a response could be read. */
object ExceptionHandle {

    fun handleException(e: Throwable): String {
        LogUtils.e("ExceptionHandle", e.toString())
        // The first matching branch wins. An HttpException puts its status code in the text, e.g.
        // 502 gives 服务器异常(502)…; connect and unknown-host failures share one message, and any
        // other throwable gets the generic one.
        return when (e) {
            is HttpException -> "服务器异常(${e.code()})，请稍后再试"
            is SocketTimeoutException -> "网络连接超时，请稍后再试"
            is ConnectException, is UnknownHostException -> "网络连接异常，请检查网络"
            is JsonParseException, is JSONException, is ParseException -> "数据解析异常"
            else -> "未知错误，请稍后再试"
        }
    }
}
