/*
 * Binds each string of the list into tv_child_name1, giving one row per string. No other state is
 * kept, so a row shows only its own item and whatever the list holds when it is bound.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R

class PersionManagementChild1Adapter(data: MutableList<String>,layoutResId: Int = R.layout.item_persion_managemengt_child1) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder
            .setText(R.id.tv_child_name1,item)
    }
}
