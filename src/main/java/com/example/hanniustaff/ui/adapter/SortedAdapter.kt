/*
 * Binds each order to one row and gives that row a fresh three-column pack grid; the status label
 * prefix is shared by every row through hiteText.
 */
package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean

/**
 * The orders whose packs I scanned, in CaiGouAdapter's row; hiteText goes before "订单".
 */
class SortedAdapter(
    data: MutableList<TaIndexListBean>?,
    layoutResId: Int = R.layout.item_sorted
) : BaseQuickAdapter<TaIndexListBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    /**
     * Read at bind time, so a new value reaches only rows bound afterwards unless the list is
     * notified; an empty value gives just 订单.
     */
    var hiteText = ""

    override fun convert(holder: BaseViewHolder, item: TaIndexListBean) {
        holder.setText(R.id.tv_order_detials_action,item.receiver_name)
            .setText(R.id.tv_order_status,hiteText+"订单")
            .setText(R.id.tv_order_number,"订单编号："+item.number)
        // a fresh pack list each bind
        var scanStringAdapter = ScanStringAdapter(ArrayList())
        // The recycled row's earlier layout manager and adapter are replaced, so no packs of a
        // previous order stay in the grid.
        var childRv: RecyclerView = holder.getView(R.id.childRv)
        childRv.layoutManager = GridLayoutManager(context, 3)
        childRv.adapter = scanStringAdapter
        scanStringAdapter.setOrderNum(item.order_num)
        scanStringAdapter.setList(item.pack_get)
    }

    fun setHite(hite: String) {
        this.hiteText = hite
    }
}
