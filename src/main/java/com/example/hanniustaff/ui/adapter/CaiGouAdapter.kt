package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CaiGouBean

class CaiGouAdapter(
    data: MutableList<CaiGouBean>?,
    layoutResId: Int = R.layout.item_sorted
) : BaseQuickAdapter<CaiGouBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    var hiteText = ""
    var dataList: MutableList<String> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: CaiGouBean) {


        holder.setText(R.id.tv_order_detials_action,item.receiver_name)
            .setText(R.id.tv_order_status,hiteText+"订单")
            .setText(R.id.tv_order_number,"订单编号："+item.number)

        // A fresh child adapter, list and grid are built on every bind, so a recycled row never
        // shows the previous order's scan entries.
        var scanStringAdapter = ScanStringAdapter(ArrayList())
        var childRv: RecyclerView = holder.getView(R.id.childRv)
        childRv.layoutManager =
            GridLayoutManager(context, 3) // 第一个参数为上下文对象，第二个参数为每行放置的条目项数
        childRv.adapter = scanStringAdapter
        // The order number is handed over before the list, so the child rows have it when they
        // bind.
        scanStringAdapter.setOrderNum(item.order_num)

        scanStringAdapter.setList(item.pack_get)


    }

    /**
     * hiteText is put in front of "订单" in every row's status text. Set it before the list binds.
     */
    fun setHite(hite: String) {
        this.hiteText = hite
    }


}
