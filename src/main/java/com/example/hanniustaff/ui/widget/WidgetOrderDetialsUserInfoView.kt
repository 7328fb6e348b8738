/*
 * Shows a receiver name and address in two text views. The no-argument and one-argument overloads
 * write fixed sample text. The two-argument overload writes the given values.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.R

import kotlinx.android.synthetic.main.widget_order_detials_userinfo_view.view.*

class WidgetOrderDetialsUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_order_detials_userinfo_view, this)
    }

    fun setData() {
        tv_user_name.text = "张三"
        tv_user_address.text = "江苏省 南京市 雨花台区 "
    }

    // The type argument is not read. This overload differs from the no-argument one only by adding
    // the receiver label before the name.
    fun setData(type: String) {
        tv_user_name.text = "收货人：张三"
        tv_user_address.text = "江苏省 南京市 雨花台区 "
    }

    // The name gets the receiver label in front, e.g. "Li" becomes "收货人：Li". The address is shown
    // unchanged.
    fun setData(name: String, address: String) {
        tv_user_name.text = "收货人："+name
        tv_user_address.text = address
    }
}
