package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.IndexBean

/**
 * One order of a supplier per row: number, status, the goods, receiver, time, goods count and amount.
 */
class SupplierOrderAdapter(data: MutableList<IndexBean.storeBean>?, layoutResId: Int = R.layout.item_supplier_order) :
    BaseQuickAdapter<IndexBean.storeBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: IndexBean.storeBean) {
        holder.setText(R.id.tv_order_number, "订单编号：" + item.number)
            .setText(R.id.tv_order_status, item.status_intro)
            .setText(R.id.tv_custom_name, "收货人：" + item.receiver_name)
            .setText(R.id.tv_order_time, item.time)
            .setText(R.id.tv_goods_num, "共" + item.goods_count + "件商品")
            .setText(R.id.tv_order_price, "¥" + item.total_money)
        val goodsAdapter = GoodsItemAdapter(item.goods_list.toMutableList())
        // a tap on the goods opens the order like a tap on the rest of the row
        goodsAdapter.setOnItemClickListener { _, _, _ -> holder.itemView.performClick() }
        val goodsRv: RecyclerView = holder.getView(R.id.goodsRecyclerView)
        goodsRv.layoutManager = LinearLayoutManager(context)
        goodsRv.adapter = goodsAdapter
    }
}
