package com.elritra.common.utils.selectpic

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid that measures all its rows, so it wraps its content inside a scrolling parent (the
 * RecyclerView auto-measure of GridLayoutManager does it).
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout)
