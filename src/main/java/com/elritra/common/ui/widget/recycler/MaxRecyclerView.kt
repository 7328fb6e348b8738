/*
 * Caps its measured height at maxHeight, read once from XML.
 */
package com.elritra.common.ui.widget.recycler

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.R

/**
 * A RecyclerView no taller than app:maxHeight (half the screen when unset).
 */
class MaxRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val maxHeight = context.obtainStyledAttributes(attrs, R.styleable.MaxRecyclerView).run {
        // The default is half the display height in px, e.g. 1920 gives 960.
        val height = getDimensionPixelSize(R.styleable.MaxRecyclerView_maxHeight, resources.displayMetrics.heightPixels / 2)
        recycle()
        height
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's height spec is replaced by AT_MOST maxHeight, so the parent's own
        // constraint is ignored and longer content scrolls within the cap.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }
}
