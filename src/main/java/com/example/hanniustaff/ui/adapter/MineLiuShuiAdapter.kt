/*
 * Binds MineOrderLiuShuiBean.recordBean records into item_month_liushui rows, with load-more
 * support, one row per order record.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.MineOrderLiuShuiBean

class MineLiuShuiAdapter(data: MutableList<MineOrderLiuShuiBean.recordBean>,@LayoutRes layoutResId : Int = R.layout.item_month_liushui,) :
    BaseQuickAdapter<MineOrderLiuShuiBean.recordBean, BaseViewHolder>(
        layoutResId,
        data
    ), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MineOrderLiuShuiBean.recordBean) {
        // The order number and package count get fixed Chinese label prefixes; the money fields
        // and create_time are shown exactly as given.
        holder.setText(R.id.tv_order_number,"商品订单："+item.number)
            .setText(R.id.tv_order_price,item.total_money)
            .setText(R.id.tv_order_time,item.create_time)
            .setText(R.id.tv_order_goods_num,"数量："+item.pack_count)
            .setText(R.id.tv_order_shouyi,item.money)
    }
}
