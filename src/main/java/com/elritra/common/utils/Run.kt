package com.elritra.common.utils

import android.os.Handler
import android.os.Looper

object Run {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Runs block on the main thread after delayMillis.
     */
    fun after(delayMillis: Long, block: () -> Unit) {
        handler.postDelayed(block, delayMillis)
    }
}
