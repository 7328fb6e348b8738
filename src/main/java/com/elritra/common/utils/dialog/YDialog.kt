package com.elritra.common.utils.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Base of the project's dialogs: provideLayoutId() is inflated into a plain Dialog and handed to
 * initView. style 1 is a full-width sheet at the bottom, style 2 is centred and inset by
 * paddingLeft on both sides. The view is built in the constructor, so subclasses can fill it
 * before show(), unless buildNow is false; then it is built at the first show().
 */
abstract class YDialog @JvmOverloads constructor(
    @JvmField protected val _context: Context,
    protected var style: Int,
    buildNow: Boolean = true
) : DialogInter {

    private val dialog = Dialog(_context)

    private var built = false

    protected open val paddingLeft: Int
        get() = 0

    protected abstract fun initView(view: View)

    abstract fun provideLayoutId(): Int

    init {
        if (buildNow) {
            build()
        }
    }

    private fun build() {
        built = true
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = LayoutInflater.from(_context).inflate(provideLayoutId(), null)
        dialog.setContentView(view)
        initView(view)
    }

    override fun show(): DialogInter {
        if (!built) {
            build()
        }
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            setGravity(if (style == 1) Gravity.BOTTOM else Gravity.CENTER)
            setLayout(_context.resources.displayMetrics.widthPixels - 2 * paddingLeft, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
        return this
    }

    override fun dismiss() {
        dialog.dismiss()
    }
}
