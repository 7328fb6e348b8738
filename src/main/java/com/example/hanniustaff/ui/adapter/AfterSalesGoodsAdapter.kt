/*
 * Binds one after-sales goods entry per row: an image loaded from the URL that
 * StringUtils.getPicUrl builds out of goods_img, the name, the unit, the price shown two ways, and
 * the quantity.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class AfterSalesGoodsAdapter(
    data: MutableList<AfterSalesBean.listBean.goodsListBean>?,
    layoutResId: Int = R.layout.widget_order_detials_goodsinfo_view
) : BaseQuickAdapter<AfterSalesBean.listBean.goodsListBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AfterSalesBean.listBean.goodsListBean) {

        holder.getView<ImageView>(R.id.iv_goods)
            .load(StringUtils.getPicUrl(item.goods_img))
        // The price appears alone in the coloured view and again joined to the unit. For example,
        // price "12.5" with unit "箱" gives "12.5/箱". The quantity gets an "x" prefix, so 3 shows
        // as "x3".
        holder.setText(R.id.tv_name,item.goods_name)
            .setText(R.id.tv_unit,item.unit)
            .setText(R.id.tv_goods_price_color,item.price)
            .setText(R.id.tv_goods_price,item.price+"/"+item.unit)
            .setText(R.id.tv_number_2,"x"+item.number)

    }
}
