package com.elritra.common.utils

import android.util.Log

/** Logcat, only while AppConfig.debug is on. */
object LogUtils {

    fun d(tag: String, msg: String) {
        if (AppConfig.instance.debug) Log.d(tag, msg)
    }

    fun e(tag: String, msg: String) {
        if (AppConfig.instance.debug) Log.e(tag, msg)
    }
}
