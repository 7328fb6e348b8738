/*
 * Shows one store-order row: a store image, a store name, a labelled order number and a status
 * text. All of them are set in a single setData call after init inflates the layout.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TaIndexStoreBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

import kotlinx.android.synthetic.main.widget_order_goods_info_view.view.*

class WidgetOrderGoodsInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_order_goods_info_view, this)
    }


    // status is shown verbatim as the status text, and the image URL is built from store.img
    // through StringUtils.getPicUrl.
    fun setData(status :String,order_num :String,store :TaIndexStoreBean) {
        iv_goods_img.load(StringUtils.getPicUrl(store.img))
        tv_goods_name.text = store.name
        // The order number gets a label in front, so "1024" displays as "订单编号：1024".
        tv_order_num.text = "订单编号："+order_num
        tv_order_status.text = status
    }
}
