/*
 * Renders each store card on the home list, and the private types string picks the layout.
 * "post_kefu" hides the deposit and order-detail items and turns the action button into an
 * order-viewing button. "post_waiqin" hides the deposit items but shows goods details. Any other
 * value, including the empty default, shows the contact name, contact phone and deposit status.
 * convert reads types on every bind, so setTypes must run before the data is bound.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

/**
 * 首页
 *
 */
class HomeAdapter(data: MutableList<IndexBean.storeBean>, layoutId: Int = R.layout.item_home) :
    BaseQuickAdapter<IndexBean.storeBean, BaseViewHolder>(layoutId, data),
    LoadMoreModule {

    /**
     * Empty until setTypes is called, which makes every card render in the default contact layout.
     */
    private var types = ""


    override fun convert(holder: BaseViewHolder, item: IndexBean.storeBean) {
        // The image URL is resolved by StringUtils.getPicUrl, not by the inline host prefixing
        // used in the other adapters.
        holder.getView<ImageView>(R.id.iv_shop_icon).load(StringUtils.getPicUrl(item.img))

        holder.setText(R.id.tv_shop_name, item.name)
            .setText(R.id.tv_shop_user_name, if (types != "post_waiqin" && types != "post_kefu") item.con_name + "      " else "")
            .setText(R.id.tv_shop_user_address, item.province_name+item.city_name+item.town_name+item.address)
            .setText(R.id.tv_shop_user_phone, if (types != "post_waiqin" && types != "post_kefu") item.con_mobile else item.mobile)
            .setText(R.id.tv_baozhengjin_hite, if (item.baozhengjin != "0.00") "已缴纳保证金" else "未缴纳保证金")
            .setTextColorRes(R.id.tv_baozhengjin_hite, if (item.baozhengjin != "0.00") R.color.tv_yellow_d1 else R.color.tv_999999)
            .setImageResource(R.id.iv_baozhengjin_status, if (item.baozhengjin != "0.00") R.mipmap.ic_baozhengjin_click else R.mipmap.ic_baozhengjin_normal)
            .setGone(R.id.tv_baozhengjin_hite, types == "post_kefu" || types == "post_waiqin")
            .setGone(R.id.iv_baozhengjin_status, types == "post_kefu" || types == "post_waiqin")
            .setGone(R.id.tv_order_detials, types == "post_kefu")
            .setGone(R.id.tv_goods_detials, types != "post_waiqin")

            .setText(R.id.tv_month_total, item.month_order_money)
            .setText(R.id.tv_month_order, item.month_order_count)
            .setText(R.id.tv_all_total, item.all_order_money)
            .setText(R.id.tv_all_order, item.all_order_count)
            .setGone(R.id.tv_go_time_hite,types == "post_kefu")
            .setTextColorRes(R.id.tv_go_time,if (item.`is_red`=="0")R.color.tv_666666 else R.color.tv_red_f2)
            .setText(R.id.tv_go_time,if (types !="post_kefu") if(item.last_time.contains(" ")) item.last_time.split(" ")[0] else item.last_time else "")
            .setText(R.id.tv_go,if (types =="post_kefu") "查看订单" else "去拜访")
            .setTextColorRes(R.id.tv_go,if (types =="post_kefu") R.color.tv_yellow else R.color.tv_222222)
            .setBackgroundResource(R.id.tv_go,if (types =="post_kefu") R.drawable.bg_rect_black_2 else R.drawable.bg_rect_yellow_2)
    }

    /**
     * Only stores the value. Call it before setting data or refresh afterwards, because already
     * bound cards keep their old layout.
     */
    fun setTypes(type: String) {
        this.types = type
    }

}
