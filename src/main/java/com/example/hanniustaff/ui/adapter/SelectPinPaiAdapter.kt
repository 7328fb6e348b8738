/*
 * Shows one selectable row per entry, with the name and a check icon. The icon is chosen from each
 * item's isSelect at bind time.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.SelectPinPaiBean

class SelectPinPaiAdapter(data: MutableList<SelectPinPaiBean.listBean>,layoutResId: Int = R.layout.item_zhipai) :
    BaseQuickAdapter<SelectPinPaiBean.listBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SelectPinPaiBean.listBean) {
        // isSelect true gives ic_select_click, and false gives ic_select_normal. After isSelect is
        // flipped, the row must be notified or rebound for the icon to change.
        holder
            .setText(R.id.tv_zhipai_area,item.name)
            .setImageResource(R.id.tv_zhipai_choice,  if(!item.isSelect) R.mipmap.ic_select_normal else R.mipmap.ic_select_click)
    }
}
