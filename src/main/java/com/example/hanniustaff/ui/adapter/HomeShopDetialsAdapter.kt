/*
 * Binds ShopDetialsBean.GoodsHistoryBean goods entries of a shop detail into
 * item_shop_detials_goods rows, with load-more support, one row per entry.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class HomeShopDetialsAdapter(data: MutableList<ShopDetialsBean.GoodsHistoryBean>,@LayoutRes layoutResId : Int = R.layout.item_shop_detials_goods) :
    BaseQuickAdapter<ShopDetialsBean.GoodsHistoryBean, BaseViewHolder>(
        layoutResId,
        data
    ), LoadMoreModule {
    /**
     * The image comes from the URL that StringUtils.getPicUrl builds from item.feng. The unit gets
     * a leading slash, e.g. goods_unit "kg" is shown as "/kg", and the price is shown unformatted.
     */
    override fun convert(holder: BaseViewHolder, item: ShopDetialsBean.GoodsHistoryBean) {
        holder.getView<ImageView>(R.id.iv_goods_icon).load(StringUtils.getPicUrl(item.feng))
        holder.setText(R.id.tv_goods_name,item.goods_name)
            .setText(R.id.tv_goods_price,item.sell_price)
            .setText(R.id.tv_measure_type,"/"+item.goods_unit)
    }
}
