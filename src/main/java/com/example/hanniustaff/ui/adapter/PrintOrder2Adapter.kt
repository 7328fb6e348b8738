/*
 * Shows one line per goods entry in a print list. goods_number and number go into their own
 * columns. tv_desc gets goods_name and gg_name joined by a newline, so a name "Rice" with spec
 * "5kg" shows as two lines.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean

class PrintOrder2Adapter(data: MutableList<PrintOrderBean.listBean>, layoutResId: Int = R.layout.item_print_order2) :
    BaseQuickAdapter<PrintOrderBean.listBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PrintOrderBean.listBean) {
        holder
            .setText(R.id.tv_position,item.goods_number)
            .setText(R.id.tv_desc,item.goods_name+"\n"+item.gg_name)
            .setText(R.id.tv_count,item.number)
    }
}
