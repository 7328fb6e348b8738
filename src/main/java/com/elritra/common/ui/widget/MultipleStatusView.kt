/*
 * Switches a FrameLayout between its XML children and one status TextView. showContent, showEmpty
 * and showError all go through show, which sets the text and flips visibility.
 */
package com.elritra.common.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows its XML children (the content), or in their place an empty or an error notice. Tapping
 * the error notice runs the retry listener.
 */
class MultipleStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var retryListener: OnClickListener? = null

    /**
     * Lazy: the TextView is added, full size and above the XML children, on the first show call,
     * showContent included.
     */
    private val statusView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#999999"))
            // Only the error text runs the retry listener; a tap on the empty notice does nothing.
            setOnClickListener { if (text == ERROR) retryListener?.onClick(it) }
            this@MultipleStatusView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun showContent() = show(null)

    fun showEmpty() = show(EMPTY)

    fun showError() = show(ERROR)

    fun setOnRetryClickListener(listener: OnClickListener?) {
        retryListener = listener
    }

    private fun show(status: String?) {
        statusView.text = status
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // With a status, only the TextView shows; with null, every other child shows and the
            // TextView is gone.
            child.visibility = if ((child === statusView) == (status != null)) VISIBLE else GONE
        }
    }

    private companion object {
        const val EMPTY = "暂无数据"
        const val ERROR = "加载失败，点击重试"
    }
}
