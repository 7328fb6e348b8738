/*
 * Shows only the name of each CatBean.listBean in tv_title of an item_only_tv row, with load-more
 * support; no other field of the item is bound.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CatBean

class OnlyTextAdapter(data: MutableList<CatBean.listBean>,@LayoutRes layoutResId : Int = R.layout.item_only_tv,) :
    BaseQuickAdapter<CatBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CatBean.listBean) {
        holder.setText(R.id.tv_title,item.name)
    }
}
