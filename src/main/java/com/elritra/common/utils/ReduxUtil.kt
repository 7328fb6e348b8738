package com.elritra.common.utils

import android.app.Application

class ReduxUtil private constructor() {

    /**
     * Runs the library's Util initialisers: ThemeUtil only. ScreenAdaptUtil is not run, and AutoSize is
     * a stand-in here that only keeps its unit settings, so the screen keeps the platform's density.
     */
    fun init(application: Application) {
        ThemeUtil().init(application)
    }

    companion object {

        val instance by lazy { ReduxUtil() }
    }
}
