/*
 * Shows a list of DemoBean rows, by default in the item_already_pick_order layout, with load-more
 * support from LoadMoreModule.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.DemoBean

class TodayTaskInListAdapter (data: MutableList<DemoBean>, layout :Int =
    R.layout.item_already_pick_order
) :
    BaseQuickAdapter<DemoBean, BaseViewHolder>(layout, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: DemoBean) {
        // The item is never read, so every row shows the same fixed test text.
        holder.setText(com.elritra.common.R.id.tv_content, "测试数据")
    }
}
