/*
 * Contract for components that are prepared with the Application object.
 */
package com.elritra.common.utils

import android.app.Application

/**
 * 应用启动时准备，多用于类库页面的主题等信息准备
 */
interface Util {
    fun init(application: Application)
}
