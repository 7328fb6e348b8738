package com.elritra.common.utils

import android.content.Context

/** The one dp → px conversion (extension Float.dp2px and ui.widget.dp2px use it). */
object UiUtils {

    @JvmStatic
    fun dp2Px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2Px(context: Context, dp: Int): Int = dp2Px(context, dp.toFloat())
}
