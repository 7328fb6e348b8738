/*
 * A compound view that inflates its own layout into itself and, when setData is called, shows one
 * order's receiver name, goods count, order time and total amount, each after a fixed label.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexListBean
import kotlinx.android.synthetic.main.widget_shop_order_custom_info_view.view.*

class WidgetShopOrderCustomInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.widget_shop_order_custom_info_view, this)
    }

    fun setData(item: TaIndexListBean) {
        // Each label is joined to the raw field with string concatenation, so a null field shows
        // as the text "null" after its label.
        tv_custom_name.text = "客户姓名："+item.receiver_name
        tv_goods_num.text = "商品数量："+item.goods_count
        tv_order_time.text = "下单时间："+item.time
        tv_order_price.text = "订单金额：¥"+item.total_money
    }
}
