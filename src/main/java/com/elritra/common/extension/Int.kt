/*
 * Int extensions treating the receiver as a string resource id for a toast, a layout id to
 * inflate, or seconds formatted as a duration.
 */
package com.elritra.common.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.elritra.common.utils.AppConfig

fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(AppConfig.instance.application, this, duration).show()
}

fun Int.inflate(parent: ViewGroup, attachToRoot: Boolean = false): View =
    LayoutInflater.from(parent.context).inflate(this, parent, attachToRoot)

/**
 * 转换视频时长
 */
fun Int.conversionVideoDuration() = when {
    // Below 3600 only minutes and seconds show: 125 gives 02:05, 3725 gives 01:02:05.
    this < 3600 -> String.format("%02d:%02d", this / 60, this % 60)
    else -> String.format("%02d:%02d:%02d", this / 3600, this % 3600 / 60, this % 60)
}
