/*
 * Binds TaIndexListBean orders into item_order_list rows, with load-more support. type1, set
 * through setType, picks the action label and which status views show, while the two custom
 * widgets take the item data themselves.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import com.example.hanniustaff.ui.widget.WidgetOrderGoodsInfoView
import com.example.hanniustaff.ui.widget.WidgetShopOrderCustomInfoView

class OrderListAdapter(data: MutableList<TaIndexListBean>,@LayoutRes layoutResId : Int = R.layout.item_order_list,) :
    BaseQuickAdapter<TaIndexListBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    var type1: String = ""
    override fun convert(holder: BaseViewHolder, item: TaIndexListBean) {
        var goodsInfo=holder.getView<WidgetOrderGoodsInfoView>(R.id.goodsInfo)
        var customView=holder.getView<WidgetShopOrderCustomInfoView>(R.id.customView)
        // type1 "1" or "4" labels tv_doing "联系供应商", and "2" labels it "联系揽货员" but also hides it,
        // as do "3" and "5". tv_order_status_error shows only for "4", and line2 only for "1" or
        // "4".
        holder.setText(R.id.tv_doing,if (type1=="1" || type1=="4") "联系供应商" else if (type1=="2") "联系揽货员" else "")
            .setGone(R.id.tv_order_status_error,type1!="4")
            .setVisible(R.id.line2,type1=="4" || type1=="1")
            .setGone(R.id.tv_doing,type1=="2" || type1=="3" || type1=="5")
        // goodsInfo receives the status text, number and store, while customView receives the
        // whole item.
        goodsInfo.setData(item.status_intro,item.number,item.store)
        customView.setData(item)

    }
    fun setType(types: String){
        type1=types
    }

}
