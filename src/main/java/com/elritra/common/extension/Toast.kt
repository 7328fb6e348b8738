package com.elritra.common.extension

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.elritra.common.utils.AppConfig

/** A short toast; without a context (or a fragment no longer attached) the application context shows it. */
fun showToast(context: Context?, msg: String) {
    Toast.makeText(context ?: AppConfig.instance.application, msg, Toast.LENGTH_SHORT).show()
}

fun showToast(fragment: Fragment?, msg: String) = showToast(fragment?.context, msg)

fun showToast(msg: String) = showToast(null as Context?, msg)

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(AppConfig.instance.application, this, duration).show()
}
