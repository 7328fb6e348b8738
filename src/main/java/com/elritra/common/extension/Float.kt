package com.elritra.common.extension

import com.elritra.common.utils.AppConfig
import com.elritra.common.utils.UiUtils

/** dp → px with the application's display metrics. */
fun Float.dp2px(): Int = UiUtils.dp2Px(AppConfig.instance.application, this)
