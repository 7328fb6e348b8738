/*
 * dp to px as a Float, widened from the Int UiUtils.dp2Px returns.
 */
package com.elritra.common.ui.widget

import android.content.Context
import com.elritra.common.utils.UiUtils

fun dp2px(context: Context, dp: Float): Float = UiUtils.dp2Px(context, dp).toFloat()
