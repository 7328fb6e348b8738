/*
 * Fills the order-info panel from an OrderDetialsBean. It always shows the remark and order
 * number. For type "1" it also shows the payment block and makes the delivery entry clickable.
 * setData must run after init has inflated the layout, because it writes straight into the
 * inflated text views.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.ui.activity.CommonActivity
import com.elritra.common.extension.visible
import com.elritra.common.utils.BUN
import com.elritra.common.utils.UiSwitch

import kotlinx.android.synthetic.main.widget_order_detials_orderinfo_view.view.*

class WidgetOrderDetialsOrderInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_order_detials_orderinfo_view, this)
    }

    fun setData() {

    }


    // Remark and number are written for every type. The ll block, its payment fields and the click
    // listener are changed only when type equals "1"; for any other type they are left unchanged.
    fun setData(type: String, data: OrderDetialsBean) {
        tv_order_info_remark.text = data.beizhu
        tv_order_info_number.text = data.number
        if (type== "1") {
            visible(ll)
            // The amount is shown with a yen sign in front, so a pay_money of 12.50 displays as
            // "¥12.50".
            tv_order_price.text = "¥"+data.pay_money
            tv_order_pay_type.text = data.pay_way
            tv_order_pay_time.text = data.pay_time

            tv_peisong.setOnClickListener {
                // Each call replaces the listener. A tap sends the bean most recently passed with
                // type "1", giving CommonActivity its id, a title, the screen key and from_type
                // "1".
                UiSwitch.bundle(context, CommonActivity::class.java, BUN()
                        .putString("id",data.id)
                        .putString("title","配送详情")
                        .putString("type","goods_peisong_detials")
                        .putString("from_type","1")
                        .ok()
                )
            }
        }
    }
}
