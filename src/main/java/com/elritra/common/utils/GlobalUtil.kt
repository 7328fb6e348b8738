/*
 * Reads string resources and the installed version name through the Application that
 * AppConfig.instance holds, so callers need no Context.
 */
package com.elritra.common.utils

import androidx.annotation.StringRes

object GlobalUtil {

    fun getString(@StringRes id: Int): String = AppConfig.instance.application.getString(id)

    fun getAppVersionName(): String = AppConfig.instance.application.run {
        packageManager.getPackageInfo(packageName, 0).versionName
    }
}
