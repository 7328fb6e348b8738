/*
 * Binds one staff entry per row; the delete button is only laid out here, and no click handler is
 * set in this adapter.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.elritra.common.utils.StringUtils
import com.elritra.common.extension.load

/**
 * One staff member per row: avatar, name, phone and the 删除 button (tv_delete).
 */
class StaffManagementAdapter(data: MutableList<StaffBean.listBean>?, layoutResId: Int = R.layout.item_staff) :
    BaseQuickAdapter<StaffBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: StaffBean.listBean) {
        // The img field is turned into a loadable URL by StringUtils.getPicUrl before the load
        // extension puts it in the avatar.
        holder.getView<ImageView>(R.id.iv_avatar).load(StringUtils.getPicUrl(item.img))
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_phone, item.mobile)
    }
}
