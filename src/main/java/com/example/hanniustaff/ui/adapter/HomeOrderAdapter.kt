/*
 * Binds IndexBean.storeBean stores into item_home rows, with load-more support from
 * LoadMoreModule. The owning screen calls setTypes, and convert reads that string on every bind to
 * choose between name/mobile and con_name/con_mobile.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class HomeOrderAdapter(data: MutableList<IndexBean.storeBean>,@LayoutRes layoutResId : Int = R.layout.item_home) :
    BaseQuickAdapter<IndexBean.storeBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * Empty by default, so rows show con_name and con_mobile until setTypes("0") is called.
     */
    private var types=""

    /**
     * Every listed view is set on each bind because recycled rows would otherwise keep the
     * previous item's text and visibility. The guarantee and go-to views are always hidden, and
     * tv_goods_detials is always shown.
     */
    override fun convert(holder: BaseViewHolder, item: IndexBean.storeBean) {
        holder.getView<ImageView>(R.id.iv_shop_icon).load(StringUtils.getPicUrl(item.img))
        holder.setText(R.id.tv_shop_name, if (types == "0") item.name else item.con_name
        )
            .setText(R.id.tv_shop_user_name, "")
            .setText(R.id.tv_shop_address, item.province_name + item.city_name + item.town_name + item.address
            )
            .setText(R.id.tv_shop_user_phone, if (types == "0") item.mobile else item.con_mobile)
            .setText(R.id.tv_baozhengjin_hite, "").setGone(R.id.tv_baozhengjin_hite, true)
            .setGone(R.id.iv_baozhengjin_status, true)
            .setGone(R.id.iv_go, true).setGone(R.id.tv_go_time, true)
            .setGone(R.id.tv_go, true).setVisible(R.id.tv_goods_detials, true)
            .setText(R.id.tv_shop_liushui, item.month_order_money).setText(R.id.tv_month_order_num, item.month_order_count)
            .setText(R.id.tv_shop_liushui_total, item.all_order_money).setText(R.id.tv_order_num_total, item.all_order_count)
    }

    /**
     * Only stores the value; rows already on screen keep their text until they are bound again.
     */
    fun setTypes(type: String){
        types=type
    }


}
