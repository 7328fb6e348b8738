/*
 * Builds a drop-down menu by wrapping a RecyclerView, filled through EasyAdapter, in a focusable
 * PopupWindow. Callers pass entries to setItems, then call showUnder to open the menu below an
 * anchor view.
 */
package com.elritra.common.ui.widget.head_bar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.RecyclerView

import com.elritra.common.ui.widget.easy_adapter.EasyAdapter
import com.elritra.common.ui.widget.easy_adapter.bind

class HeadBarMenu(
    context: Context,
    menuBackground: Int,
    menuIconColor: Int,
    menuTitleColor: Int,
) {

    private val menuList = RecyclerView(context)
    private var listAdapter: EasyAdapter? = null
    private var menuWindow: PopupWindow? = null

    init {
        menuList.run {
            this.setBackgroundColor(menuBackground)
            overScrollMode = View.OVER_SCROLL_NEVER
            // The dismiss lambda reads menuWindow only when it is called, so it works even though
            // menuWindow is still null while the delegate is built. The predicate returns true for
            // every item.
            listAdapter = bind()
                .addDelegate(
                    { _ -> true },
                    MenuDelegate(
                        menuIconColor,
                        menuTitleColor,
                        { menuWindow?.dismiss() }
                    )
                )
                .initialize()
        }
        // The last argument makes the window focusable, and the transparent background lets only
        // the list's own colour show.
        menuWindow = PopupWindow(
            menuList,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
            .apply { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    fun setItems(items: List<MenuItem>) {
        listAdapter?.update(items)
    }

    fun showUnder(anchor: View) {
        menuWindow?.showAsDropDown(anchor)
    }

}
