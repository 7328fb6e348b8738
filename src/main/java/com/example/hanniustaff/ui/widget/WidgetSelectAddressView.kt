/*
 * Shows a single address text. It starts with a default label and is overwritten through setData.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.R

import kotlinx.android.synthetic.main.widget_select_address_view.view.*

class WidgetSelectAddressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_select_address_view, this)
        // This call must come after inflate, because tv_select_address exists only once the layout
        // is inflated.
        setData("默认")
    }

    fun setData(address: String) {
        tv_select_address.text = address
    }


}
