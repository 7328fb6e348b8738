/*
 * Lists sorters, one per row, showing each sorter's name and today's sorted count. The count is
 * wrapped in a label and a unit suffix.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TodayBean

class FenJianYuanAdapter(data: MutableList<TodayBean.listBean>, layoutId: Int = R.layout.item_fenjian_line) :
    BaseQuickAdapter<TodayBean.listBean, BaseViewHolder>(layoutId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: TodayBean.listBean) {
        // today_count is inserted as it arrives. For example, "12" is shown between the fixed
        // prefix text and the piece unit.
        holder.setText(R.id.tv_name,item.name)
            .setText(R.id.tv_num_today,"今日分拣："+item.today_count+"件")
    }



}
