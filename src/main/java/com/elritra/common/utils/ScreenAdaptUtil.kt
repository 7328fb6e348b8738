/*
 * Scales dp so that layouts sized in design-width units fill the screen width. init registers one
 * lifecycle callback on the application. On each activity creation, that callback overwrites the
 * activity's display metrics with a density derived from screen width, and puts the application's
 * metrics back to the system values. All other lifecycle events are ignored.
 */
package com.elritra.common.utils

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import com.elritra.common.ADAPT_WIDTH

/**
 * 以设计图宽度为基准的屏幕适配
 */
class ScreenAdaptUtil : Util {
    /**
     * Must run before the first activity is created; an activity created earlier keeps its default
     * density.
     */
    override fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(
            AppActivityLifecycleCallback(
                application
            )
        )
    }

    inner class AppActivityLifecycleCallback
    constructor(private val application: Application) :
        Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // The density below comes from the device's pixel width. For example, if ADAPT_WIDTH
            // is 375 and the screen is 1080 px wide, density becomes 2.88, so a 375dp-wide view
            // spans the full width.
            val systemDisplayMetrics = Resources.getSystem().displayMetrics

            //App DisplayMetrics
            val appDisplayMetrics = application.resources.displayMetrics

            //Activity DisplayMetrics
            val activityDisplayMetrics = activity.resources.displayMetrics

            //修改Activity的density dpi等值，设计图宽度为375
            activityDisplayMetrics.density = systemDisplayMetrics.widthPixels / ADAPT_WIDTH
            activityDisplayMetrics.scaledDensity = systemDisplayMetrics.density
            activityDisplayMetrics.densityDpi = (DisplayMetrics.DENSITY_DEFAULT * systemDisplayMetrics.density).toInt()

            //修改Application的density dpi等值
            appDisplayMetrics.density = systemDisplayMetrics.density
            appDisplayMetrics.scaledDensity = systemDisplayMetrics.scaledDensity
            appDisplayMetrics.densityDpi = systemDisplayMetrics.densityDpi
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
