package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TodayBean

/**
 * A sorter's (分拣员) today-task row: receiver, area, order number, packs taken of all, amount and a 3-column grid of the
 * packs taken. TodayTask4Adapter shows the collector's rows.
 */
open class TodayTaskAdapter(data: MutableList<TodayBean.listBean>?, layoutResId: Int = R.layout.item_today_task) :
    BaseQuickAdapter<TodayBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: TodayBean.listBean) {
        holder.setText(R.id.tv_name, name(item))
            .setText(R.id.tv_area, item.town)
            .setText(R.id.tv_order_number, "订单编号：" + item.number)
            .setText(R.id.tv_pack_count, "已拿包裹：" + item.get_pack_count + "/" + item.pack_count)
            .setText(R.id.tv_money, "¥" + item.total_money)
            .setGone(R.id.tv_money, item.total_money.isEmpty())
        val childRv: RecyclerView = holder.getView(R.id.childRv)
        childRv.layoutManager = GridLayoutManager(context, 3)
        childRv.adapter = ScanStringAdapter(packs(item).toMutableList())
    }

    /** the name the row leads with */
    protected open fun name(item: TodayBean.listBean): String = item.receiver_name

    /** the pack codes of the grid */
    protected open fun packs(item: TodayBean.listBean): List<String> = item.pack_get
}
