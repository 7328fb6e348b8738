/*
 * A menu entry holding icon-font text, a title and a callback.
 */
package com.elritra.common.ui.widget.head_bar

import com.elritra.common.ui.widget.easy_adapter.ListItem

data class MenuItem(
    val iconFont: String,
    val title: String,
    val callback: () -> Unit,
) : ListItem
