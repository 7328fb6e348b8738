/*
 * Mutable holder of SimpleDialog's texts, colours (ARGB ints) and button callbacks; the defaults
 * apply to any field left unset.
 */
package com.elritra.common.ui.widget.dialog

import android.graphics.Color

/**
 * What SimpleDialog shows; cornerRadius is in dp.
 */
class SimpleDialogParam {
    var backgroundColor: Int = Color.WHITE
    var cornerRadius: Float = 10f
    var dividerColor: Int = Color.parseColor("#EEEEEE")
    var title: String? = null
    var titleColor: Int = Color.parseColor("#333333")
    var message: String = ""
    var messageColor: Int = Color.parseColor("#666666")
    var confirmText: String = "确定"
    var confirmColor: Int = Color.parseColor("#FFD103")
    /**
     * Both callbacks stay null unless set.
     */
    var confirmCallback: (() -> Unit)? = null
    var cancelText: String = "取消"
    var cancelColor: Int = Color.parseColor("#999999")
    var cancelCallback: (() -> Unit)? = null
}
