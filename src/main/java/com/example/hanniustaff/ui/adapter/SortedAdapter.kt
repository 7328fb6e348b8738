package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean

/**
 * The orders whose packs I scanned (已分拣/已装车/已签收/已扫码/已送达), in CaiGouAdapter's row.
 */
class SortedAdapter(
    data: MutableList<TaIndexListBean>?,
    layoutResId: Int = R.layout.item_sorted
) : BaseQuickAdapter<TaIndexListBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    var s = ""

    override fun convert(holder: BaseViewHolder, item: TaIndexListBean) {
        holder.setText(R.id.tv_order_detials_action,item.receiver_name)
            .setText(R.id.tv_order_status,s+"订单")
            .setText(R.id.tv_order_number,"订单编号："+item.number)

        // A fresh child adapter, list and grid on every bind, so a recycled row never shows the previous order's packs.
        var scanStringAdapter = ScanStringAdapter(ArrayList())
        var p: RecyclerView = holder.getView(R.id.childRv)
        p.layoutManager = GridLayoutManager(context, 3)
        p.adapter = scanStringAdapter
        scanStringAdapter.setOrderNum(item.order_num)
        scanStringAdapter.setList(item.pack_get)
    }

    /**
     * s is put in front of "订单" in every row's status text.
     */
    fun setHite(toString: String) {
        this.s = toString
    }
}
