/*
 * Shows agency applications: the member's photo, name and phone, plus the requested brand, region
 * and application time. Each of the last three gets a Chinese label prefix.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CustomApplyBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class CustomApplyAdapter(
    data: MutableList<CustomApplyBean.listBean>?,
    layoutResId: Int = R.layout.item_custom_applly
) : BaseQuickAdapter<CustomApplyBean.listBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {

    var type1 = ""
    override fun convert(holder: BaseViewHolder, item: CustomApplyBean.listBean) {

        // The photo path is turned into a full URL by StringUtils.getPicUrl before it is loaded
        // into the view.
        holder.getView<ImageView>(R.id.iv_img)
            .load(StringUtils.getPicUrl(item.mem_img))

        // The labels are plain string prefixes. For example, brand "A" becomes "申请代理品牌：A".
        holder.setText(R.id.tv_name, item.mem_name)
            .setText(R.id.tv_phone, item.mem_mobile)
            .setText(R.id.tv_brand, "申请代理品牌：" + item.brand)
            .setText(R.id.tv_area, "代理区域：" + item.address)
            .setText(R.id.tv, "申请时间：" + item.time)
    }

    fun setType(types: String) {
        this.type1 = types
    }
}
