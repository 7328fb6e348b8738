/*
 * Answers connectivity from the Application held by AppConfig, so callers pass no Context; a null
 * active network counts as disconnected.
 */
package com.elritra.common.utils

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtil {

    /** Whether the device has a connected network (ACCESS_NETWORK_STATE). */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val cm = AppConfig.instance.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected == true
    }
}
