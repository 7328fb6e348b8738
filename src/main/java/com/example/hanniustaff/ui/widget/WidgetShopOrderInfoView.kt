/*
 * A compound view that inflates its layout into itself and fills four text views from a MemBean:
 * monthly order amount and count, then all-time order count and amount.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import kotlinx.android.synthetic.main.widget_shop_order_info_view.view.*

class WidgetShopOrderInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        inflate(context, R.layout.widget_shop_order_info_view, this)
    }

    fun setData(mem: ShopDetialsBean.MemBean) {
        // Each field is assigned as given, with no label, prefix or formatting added here.
        tv_shop_num11.text = mem.month_order_money
        tv_shop_num22.text = mem.month_order_count
        tv_shop_num33.text = mem.all_order_count
        tv_shop_num44.text = mem.all_order_money
    }
}
