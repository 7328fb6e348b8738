/*
 * Binds the left-hand category column, and each row's look depends only on the item's isSelect
 * flag. A selected row gets darker text, a visible marker and a light grey background. Other rows
 * get lighter text, no marker and white. To move the selection, callers must update the flags and
 * notify the adapter.
 */
package com.example.hanniustaff.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.categoryBean

/**
 * Left category list; the selected entry is highlighted.
 */
class GoodsSelectClasssLeftAdapter(data: MutableList<categoryBean>, layoutId: Int = R.layout.item_goods_select_class_left) :
    BaseQuickAdapter<categoryBean, BaseViewHolder>(layoutId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: categoryBean) {
        // Because every branch sets both states, a recycled view never keeps the look of its
        // previous item.
        holder.setText(R.id.tv_name, item.name)
            .setTextColorRes(R.id.tv_name,if (item.isSelect)R.color.tv_222222 else R.color.tv_666666)
            .setVisible(R.id.tv_point,item.isSelect)
            .setBackgroundColor(R.id.lll,if (item.isSelect)Color.parseColor("#F6F6F6") else Color.WHITE)
    }

}
