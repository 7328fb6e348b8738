/*
 * Shows each scanned string unchanged in tv_scan_code, using the same item_scan row as the pack
 * list. The row's text comes from the item alone, so setOrderNum does not change what a row shows.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R

class ScanStringAdapter(data: MutableList<String>, layoutResId: Int = R.layout.item_scan) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId,data), LoadMoreModule {

        var order_num  =""


    override fun convert(holder: BaseViewHolder, item: String) {
        holder
            .setText(R.id.tv_scan_code,item)

    }

    fun  setOrderNum(orderNum:String){
        order_num = orderNum
    }
}
