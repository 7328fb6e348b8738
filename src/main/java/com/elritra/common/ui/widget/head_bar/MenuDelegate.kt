/*
 * Builds each menu row in code as a horizontal LinearLayout with two TextViews, then binds a
 * MenuItem's iconFont, title and callback to it.
 */
package com.elritra.common.ui.widget.head_bar

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.elritra.common.ui.widget.dp2px
import com.elritra.common.ui.widget.easy_adapter.ItemDelegate

/**
 * One menu row: the icon glyph in iconColor, then the title in titleColor. A tap runs the item's
 * callback, then dismiss.
 */
class MenuDelegate(
    private val iconColor: Int,
    private val titleColor: Int,
    private val dismiss: () -> Unit,
) : ItemDelegate<MenuItem>() {

    override fun onCreateView(parent: ViewGroup): View = LinearLayout(parent.context).apply {
        // 12 dp of padding; the right side gets twice that.
        val padding = dp2px(context, 12f).toInt()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding * 2, padding)
        // Child 0 is the icon and child 1 the title; onBind finds them by these positions.
        addView(TextView(context).apply { setTextColor(iconColor) })
        addView(TextView(context).apply {
            setTextColor(titleColor)
            setPadding(padding, 0, 0, 0)
        })
    }

    override fun onBind(view: View, item: MenuItem) {
        ((view as ViewGroup).getChildAt(0) as TextView).text = item.iconFont
        (view.getChildAt(1) as TextView).text = item.title
        // Set on every bind, so a recycled row runs its current item's callback; the callback runs
        // before the menu is dismissed.
        view.setOnClickListener {
            item.callback()
            dismiss()
        }
    }
}
