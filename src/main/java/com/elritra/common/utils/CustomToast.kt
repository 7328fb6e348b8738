/*
 * Builds a TextView on a rounded, translucent black background and shows it as a short, centred
 * Toast.
 */
package com.elritra.common.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

/**
 * A short toast in the middle of the screen: white text on a dark rounded box.
 */
class CustomToast(private val context: Context, private val msg: String) {

    fun show() {
        // 12 dp, used as the vertical padding, doubled for the sides, and halved for the corner
        // radius.
        val padding = UiUtils.dp2Px(context, 12)
        val text = TextView(context).apply {
            text = msg
            setTextColor(Color.WHITE)
            setPadding(padding * 2, padding, padding * 2, padding)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#CC000000"))
                cornerRadius = padding / 2f
            }
        }
        Toast(context).apply {
            view = text
            duration = Toast.LENGTH_SHORT
            // Zero offsets put the toast at the exact centre of the screen.
            setGravity(Gravity.CENTER, 0, 0)
        }.show()
    }
}
