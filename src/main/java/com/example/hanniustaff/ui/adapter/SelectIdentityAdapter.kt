/*
 * Shows one tile per identity, with item.img used as a drawable resource id and item.name as the
 * label. Unlike the other lists here, it has no load-more module.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.SelectIdentityBean

class SelectIdentityAdapter(data: MutableList<SelectIdentityBean>,layoutResId: Int = R.layout.item_select_identity) :
    BaseQuickAdapter<SelectIdentityBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: SelectIdentityBean) {
        holder

            .setImageResource(R.id.iv_img,item.img)
            .setText(R.id.tv_identity,item.name)


    }


}
