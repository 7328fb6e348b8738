/*
 * Renders each goods entry of an order by handing the bean and the stored user type to a custom
 * info view. That view does all the binding. setUserType must be called before binding for the
 * view to receive a non-empty type.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.ui.widget.WidgetOrderDetialsGoodsInfoView

/**
 * 商品列表
 */
class GoodsItemAdapter(data: MutableList<OrderDetialsBean.GoodsListBean>, layoutId: Int = R.layout.item_goods_item) :
    BaseQuickAdapter<OrderDetialsBean.GoodsListBean, BaseViewHolder>(layoutId, data),
    LoadMoreModule {

    /**
     * Starts empty. convert passes it unchanged to every row's view.
     */
    private var types = ""

    override fun convert(holder: BaseViewHolder, item: OrderDetialsBean.GoodsListBean) {

        // This adapter sets no text itself. The custom view decides what to show from the item and
        // the type.
        holder.getView<WidgetOrderDetialsGoodsInfoView>(R.id.cl_order_goods_item).setData(item,types)

    }

    /**
     * Later calls affect only rows bound after the call, not rows already shown.
     */
    fun setUserType(userType : String){
        types = userType
    }
}
