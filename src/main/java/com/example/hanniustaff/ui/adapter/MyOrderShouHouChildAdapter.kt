/*
 * Binds AfterSalesBean.listBean after-sales entries into item_my_order_shouhou rows, with
 * load-more support. type1, set through setType, and each item's pack_count together choose the
 * two action labels and which action views are shown.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean

class MyOrderShouHouChildAdapter(data: MutableList<AfterSalesBean.listBean>,@LayoutRes layoutResId : Int = R.layout.item_my_order_shouhou,) :
    BaseQuickAdapter<AfterSalesBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    var type1: String = ""
    override fun convert(holder: BaseViewHolder, item: AfterSalesBean.listBean) {
        holder.setText(R.id.tv_order_status,item.mem_town)
            .setText(R.id.tv_go_shop_save_time,item.store_town)
            .setText(R.id.tv_order_number,item.cang)
            .setText(R.id.tv_order_name,"姓名："+item.mem_name)
            .setText(R.id.tv_order_phone,item.mem_mobile)
            .setText(R.id.tv_goods_num,"售后商品数量："+item.goods_count)
            .setText(R.id.tv_order_address,item.mem_address)
            .setText(R.id.tv_dayin_code_or_refuse, if (type1=="0" && item.pack_count==0) "拒绝揽收" else "打印订单码")
            .setText(R.id.tv_sure_taihuo, if (type1=="0" && item.pack_count!=0) "揽收完成" else "确认揽收")
            .setGone(R.id.iv_dayin_code, if (type1=="0" && item.pack_count==0) true else false)
            .setGone(R.id.tv_sure_taihuo,if(type1=="0") false else true)

    }
    /**
     * Only stores the value; rows already on screen change only when they are bound again.
     */
    fun setType(types: String){
        type1=types
    }
}
