/*
 * Shows each CategoryX as its image, loaded from the URL that StringUtils.getPicUrl builds out of
 * img, with its name underneath in tv_name_2.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CategoryX
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class EvaluateImg2Adapter(
    data: MutableList<CategoryX>?,
    layoutResId: Int = R.layout.item_evaluate_img_tv
) :
    BaseQuickAdapter<CategoryX, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CategoryX) {

        StringUtils.getPicUrl(item.img)
        holder.getView<ImageView>(R.id.iv_evaluate_img)
            .load(StringUtils.getPicUrl(item.img))

        holder.setText(R.id.tv_name_2,item.name)

    }
}
