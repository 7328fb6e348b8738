/*
 * Binds each url in the list to one page by loading it into that row's view.
 */
package com.elritra.common.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritra.common.R
import com.elritra.common.extension.load

/**
 * One full-page image per url, for the ViewPager2 of LookBigPicActivity.
 */
class bigPicAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.common_item_big_pic, data) {

    /**
     * The root of common_item_big_pic must be an ImageView, or this cast throws
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder, item: String) {
        (holder.itemView as ImageView).load(item)
    }
}
