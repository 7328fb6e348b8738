/*
 * Shows each order-number string of the list as the text of tv_order_num in an item_order_no row,
 * with load-more support.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R

class OrderNoAdapter(data: MutableList<String>,@LayoutRes layoutResId : Int = R.layout.item_order_no) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: String) {
       holder.setText(R.id.tv_order_num,item)
    }
}
