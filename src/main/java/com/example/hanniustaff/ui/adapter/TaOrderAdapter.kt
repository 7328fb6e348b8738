package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import com.example.hanniustaff.ui.widget.WidgetOrderGoodsInfoView
import com.example.hanniustaff.ui.widget.WidgetShopOrderCustomInfoView

/**
 * 他的订单 of a customer (type "1" 进行中, "2" 已完成): the order's store and status, the customer, and the buttons
 * 配送详情 (tv_peisong_detials) and 订单详情 (tv_go_detials).
 */
class TaOrderAdapter(data: List<TaIndexListBean>, layoutResId: Int = R.layout.item_ta_order) :
    BaseQuickAdapter<TaIndexListBean, BaseViewHolder>(layoutResId, data.toMutableList()), LoadMoreModule {

    var type = ""

    override fun convert(holder: BaseViewHolder, item: TaIndexListBean) {
        holder.getView<WidgetOrderGoodsInfoView>(R.id.goodsInfo).setData(item.status_intro, item.number, item.store)
        holder.getView<WidgetShopOrderCustomInfoView>(R.id.customView).setData(item)
    }
}
