/*
 * Binds MineZhangHuBean.recordBean account records into item_month_money rows, with load-more
 * support, one row per money change.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.MineZhangHuBean

class MineZhangHuAdapter(data: MutableList<MineZhangHuBean.recordBean>,@LayoutRes layoutResId : Int = R.layout.item_month_money,) :
    BaseQuickAdapter<MineZhangHuBean.recordBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MineZhangHuBean.recordBean) {
        holder.setText(R.id.tv_pay_type,item.money_reason)
            .setText(R.id.tv_pay_time,item.money_time)
            .setText(R.id.tv_pay_money,"¥"+item.money_change)
            .setTextColorRes(R.id.tv_pay_money,if (item.money_type=="+") R.color.tv_red_f2 else R.color.tv_222222)

    }
}
