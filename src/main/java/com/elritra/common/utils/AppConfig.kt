/*
 * Keeps one lazily created AppConfig holding the Application, cache setup and a LiteOrm database;
 * init must run first, because reading application before then throws.
 */
package com.elritra.common.utils

import android.app.Application
import com.elritra.common.DB_NAME
import com.litesuits.orm.LiteOrm

class AppConfig private constructor() {

    val TAG = "KotlinMVP"//App Log

    var debug = true//App debug

    private var app: Application? = null

    var liteOrm: LiteOrm? = null;

    /**
     * 拿到框架内使用的application
     *
     * @return app
     */
    val application: Application
        get() = app ?:
                throw RuntimeException("Please init in Application#onCreate first.")


    /**
     * 初始化
     *
     * @param application
     */
    fun init(application: Application) {

        this.app = application

        CacheUtil.getInstance().init(application)

        DateTimeUtil()

        // The database is opened only once, so a repeated init keeps the existing LiteOrm.
        if (liteOrm == null) {
            liteOrm = LiteOrm.newCascadeInstance(application,DB_NAME)
        }

        liteOrm?.setDebugged(false)

    }

    companion object {

        /**
         * lazy builds the single instance on first access.
         */
        val instance by lazy { AppConfig() }
    }


}
