package com.elritra.common.utils

import android.app.Application

class ReduxUtil private constructor() {

    /**
     * Runs the library's Util initialisers. ScreenAdaptUtil stays off: the app adapts the screen
     * with AutoSize, and both rewrite the density.
     */
    fun init(application: Application) {
        ThemeUtil().init(application)
    }

    companion object {

        val instance by lazy { ReduxUtil() }
    }
}
