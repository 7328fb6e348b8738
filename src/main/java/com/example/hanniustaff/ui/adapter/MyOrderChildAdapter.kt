/*
 * Binds OrderBean.listBean orders into item_my_order rows, with load-more support. The owning
 * screen sets type1 through setType or directly, and convert reads it on every bind to decide
 * whether tv_check and iv_go_save are shown.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.OrderBean
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.utils.LogUtils

class MyOrderChildAdapter(data: MutableList<OrderBean.listBean>,@LayoutRes layoutResId : Int = R.layout.item_my_order,) :
    BaseQuickAdapter<OrderBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Public and also set by setType. It is empty by default, which leaves tv_check visible and
     * iv_go_save gone.
     */
    var type1: String = ""
    override fun convert(holder: BaseViewHolder, item: OrderBean.listBean) {
        LogUtils.d("++++","type1:"+type1)
        holder.setText(R.id.tv_order_status,item.store_town)
            .setText(R.id.tv_go_shop_save_time,item.town)
            .setText(R.id.tv_order_number,item.number)
            .setText(R.id.tv_order_name,"姓名："+item.receiver_name)
            .setText(R.id.tv_order_phone,item.receiver_mobile)
            .setText(R.id.tv_gongyingshang,"供应商："+item.order_num)
            .setText(R.id.tv_gongyingshang,"供应商："+item.order_num+"    包裹数量："+item.pack_count)
            .setText(R.id.tv_order_address,item.province+item.city+item.town+item.area)
            .setText(R.id.tv_order_money,"订单金额："+item.total_money)
            .setGone(R.id.tv_check,type1=="3" || type1=="订单查同")
            .setGone(R.id.iv_go_save,type1!="1" || type1!="2")
        // The final visibility of iv_go_save is chosen here: it is shown only for type1 "1" or
        // "2", so "3" or an empty value hides it.
        var iv_go_save=holder.getView<ImageView>(R.id.iv_go_save)
        if(type1!="1" && type1!="2"){
            gone(iv_go_save)
        }else{
            visible(iv_go_save)
        }
    }
    /**
     * Only stores the value; rows already on screen change only when they are bound again.
     */
    fun setType(types: String){
        type1=types
    }
}
