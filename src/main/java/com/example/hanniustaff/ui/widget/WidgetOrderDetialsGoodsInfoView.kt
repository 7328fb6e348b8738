/*
 * Fills a single goods row (image, name, spec, price, unit and count) from either an after-sales
 * goods item or an order-detail goods item. With no arguments it shows a fixed sample row instead.
 * Every overload writes the same six views in the same text formats, so any change to a format has
 * to be repeated in each one.
 */
package com.example.hanniustaff.ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils
import kotlinx.android.synthetic.main.widget_order_detials_goodsinfo_view.view.*

class WidgetOrderDetialsGoodsInfoView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_order_detials_goodsinfo_view, this)
    }

    fun setData(goodsList: AfterSalesBean.listBean.goodsListBean) {
        iv_goods_img.load(StringUtils.getPicUrl(StringUtils.getPicUrl(goodsList.goods_img)))
        tv_goods_name.text = goodsList.goods_name
        // TextUtils.isEmpty treats null as empty too, so a null or empty gg_name shows as blank
        // text.
        tv_goods_unit.text = if (!TextUtils.isEmpty(goodsList.gg_name))  goodsList.gg_name else ""
        // For example, price "12.5", unit "箱" and number 3 give "¥12.5", "/箱" and "x 3".
        tv_goods_price.text ="¥" + goodsList.price
        tv_goods_price_unit.text = "/"+goodsList.unit
        tv_goods_num.text = "x "+goodsList.number

    }
    fun setData(goodsList: OrderDetialsBean.GoodsListBean) {
        iv_goods_img.load(StringUtils.getPicUrl(StringUtils.getPicUrl(goodsList.goods_img)))
        tv_goods_name.text = goodsList.goods_name
        tv_goods_unit.text = if (!TextUtils.isEmpty(goodsList.gg_name))  goodsList.gg_name else ""
        tv_goods_price.text ="¥" + goodsList.price
        tv_goods_price_unit.text = "/"+goodsList.unit
        tv_goods_num.text = "x "+goodsList.number

    }

    fun setData(goodsList: OrderDetialsBean.GoodsListBean,user_type:String) {
        iv_goods_img.load(StringUtils.getPicUrl(StringUtils.getPicUrl(goodsList.goods_img)))
        tv_goods_name.text = goodsList.goods_name
        tv_goods_unit.text = if (!TextUtils.isEmpty(goodsList.gg_name))  goodsList.gg_name else ""
        // The if expression is the right operand of the plus. When user_type is "post_caigou" the
        // view shows "¥" + pf_price, and any other value shows "¥" + price.
        tv_goods_price.text ="¥" + if (user_type=="post_caigou")  goodsList.pf_price else  goodsList.price
        tv_goods_price_unit.text = "/"+goodsList.unit
        tv_goods_num.text = "x "+goodsList.number

    }

    // Needs no data. It fills the row with fixed sample text and the bg_shop_default image.
    fun setData() {
        iv_goods_img.load("",R.mipmap.bg_shop_default)
        tv_goods_name.text = "新品公牛插座圆形USB充电插座创意插排接线"
        tv_goods_unit.text = "10cm "
        tv_goods_price.text = "¥111 "
        tv_goods_price_unit.text = "/个"
        tv_goods_num.text = "x10 "

    }


}
