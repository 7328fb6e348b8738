/*
 * Builds request inputs: a daily MD5 token for a named interface, and a map of parameters.
 */
package com.elritra.common.http

import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.MD5

object RequestUtils {
    /**
     *     access_token = MD5(接口名字 + 日期 + key)
     */

    fun AccessToken(founction_name: String): String {
        val key = "YOUR_ACCESS_TOKEN_KEY"
        val stringBuilder = StringBuilder()
        // The seconds given here are turned back into millis by DateUtil; the date is local, so
        // the token for a name changes at local midnight.
        val date =DateUtil.getDate(System.currentTimeMillis() / 1000)
        stringBuilder.append(founction_name)
        stringBuilder.append(date)
        stringBuilder.append(key)
        return MD5.md5(stringBuilder.toString())

    }

    /**
     * 生成请求的数据map (a null value is sent as "")
     */
    fun requestDataMap(
        params: List<String>,
        data: List<Any?>
    ): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        params.let {
            for (index in 0 until it.size) {
                // data is read at params' index: shorter data throws IndexOutOfBoundsException,
                // extra entries are ignored, and a repeated name keeps its last value.
                map[it[index]] = data[index] ?: ""
            }
        }

        return map
    }
}
