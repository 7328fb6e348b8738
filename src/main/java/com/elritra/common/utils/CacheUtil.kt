package com.elritra.common.utils

import android.app.Application
import java.io.File

/** Size and clearing of the app's cache directories (internal and external; Glide's disk cache lives there). */
class CacheUtil private constructor() {

    private var app: Application? = null

    fun init(application: Application) {
        app = application
    }

    private fun dirs(): List<File> = listOfNotNull(app?.cacheDir, app?.externalCacheDir)

    /** e.g. "0.00MB" */
    fun getCacheSize(): String =
        String.format("%.2fMB", dirs().sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } } / 1048576.0)

    fun clearCache() {
        dirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    companion object {
        private val holder by lazy { CacheUtil() }

        @JvmStatic
        fun getInstance(): CacheUtil = holder
    }
}
