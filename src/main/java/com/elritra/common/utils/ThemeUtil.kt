/*
 * A Util whose init receives the application and does nothing.
 */
package com.elritra.common.utils

import android.app.Application

class ThemeUtil : Util{
    override fun init(application: Application) {
        //初始化

    }

}
