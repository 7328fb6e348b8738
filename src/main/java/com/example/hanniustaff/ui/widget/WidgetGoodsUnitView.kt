/*
 * Fills a four-line goods summary from a CustomFindGoodsBean.listBean entry, with brand, model and
 * spec on the first three lines and a fourth line chosen by type1.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CustomFindGoodsBean
import kotlinx.android.synthetic.main.widget_goods_unit_view.view.*

class WidgetGoodsUnitView : LinearLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.widget_goods_unit_view, this)
    }

    fun setData(type1: String, item: CustomFindGoodsBean.listBean) {
        // A type1 of "1" shows the market price range, so price_min 10 and price_max 20 give
        // 市场价格：10-20; any other value shows the quantity instead.
        if (type1 == "1") {
            tv_goods_unit_4.text = "市场价格：" + item.price_min + "-" + item.price_max
        } else {
            try {
                tv_goods_unit_4.text = "数量：" + item.num
            } catch (e: Exception) {

            }
        }
        tv_goods_unit_1.text = "品牌：" + item.brand
        tv_goods_unit_2.text = "型号：" + item.model
        tv_goods_unit_3.text = "规格：" + item.guige
    }
}
