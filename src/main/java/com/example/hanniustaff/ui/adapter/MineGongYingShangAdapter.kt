/*
 * Binds MyGYSBean.listBean entries into item_mine_gongyingshang rows, with load-more support,
 * showing image, name, joined address, status text, time and reason.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.MyGYSBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class MineGongYingShangAdapter(data: MutableList<MyGYSBean.listBean>,@LayoutRes layoutResId : Int = R.layout.item_mine_gongyingshang,) :
    BaseQuickAdapter<MyGYSBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    /**
     * The address is province, city, town and address concatenated with no separator. The reason
     * text is set on every row, even when its view ends up hidden.
     */
    override fun convert(holder: BaseViewHolder, item: MyGYSBean.listBean) {
        holder.getView<ImageView>(R.id.iv_gys_icon).load(StringUtils.getPicUrl(item.img))
        holder.setText(R.id.tv_shop_name,item.name)
            .setText(R.id.tv_shop_address,item.province_name+item.city_name+item.town_name+item.address)
            .setText(R.id.tv_status,item.status_intro)
            .setText(R.id.tv_time,item.time)
            .setText(R.id.tv_reason,item.reason)
            // the reason is only shown for status "4" or "2"
            .setGone(R.id.line2,item.status!="4" && item.status!="2")
            .setGone(R.id.tv_reason,item.status!="4" && item.status!="2")
    }
}
