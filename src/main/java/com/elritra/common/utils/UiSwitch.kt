package com.elritra.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts activities; a null context (a detached fragment's) does nothing. */
object UiSwitch {

    fun single(context: Context?, cls: Class<*>) = bundle(context, cls, Bundle())

    fun bundle(context: Context?, cls: Class<*>, extras: Bundle) {
        context ?: return
        val intent = Intent(context, cls).putExtras(extras)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The result comes back to activity.onActivityResult with requestCode. */
    fun bundleRes(activity: Activity, cls: Class<*>, extras: Bundle, requestCode: Int) =
        activity.startActivityForResult(Intent(activity, cls).putExtras(extras), requestCode)
}
