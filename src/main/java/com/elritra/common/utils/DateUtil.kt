package com.elritra.common.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {

    /** seconds since the epoch, formatted in local time ("yyyy-MM-dd" by default: the access-token date). */
    fun getDate(seconds: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

    /** millis since the epoch as text relative to now: 刚刚, N分钟前, N小时前, N天前, N周前; older as yyyy-MM-dd. */
    fun getConvertedDate(millis: Long): String {
        val minutes = (System.currentTimeMillis() - millis) / 60_000
        return when {
            minutes < 1 -> "刚刚"
            minutes < 60 -> "${minutes}分钟前"
            minutes < 60 * 24 -> "${minutes / 60}小时前"
            minutes < 60 * 24 * 7 -> "${minutes / (60 * 24)}天前"
            minutes < 60 * 24 * 28 -> "${minutes / (60 * 24 * 7)}周前"
            else -> getDate(millis / 1000)
        }
    }
}
