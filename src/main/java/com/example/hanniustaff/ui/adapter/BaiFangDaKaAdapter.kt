/*
 * Shows each visit check-in record as its first photo and its check-in time, the time prefixed
 * with "打卡时间：".
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.elritra.common.extension.load
import com.elritra.common.utils.StringUtils

class BaiFangDaKaAdapter(
    data: MutableList<CatBean.listBean>?,
    layoutResId: Int = R.layout.item_img_tv
) : BaseQuickAdapter<CatBean.listBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    var type1 = ""

    override fun convert(holder: BaseViewHolder, item: CatBean.listBean) {
        holder.getView<ImageView>(R.id.iv)
            .load(StringUtils.getPicUrl(item.img[0]))
        holder.setText(R.id.time,"打卡时间："+item.time)
    }

    fun setType(types: String) {
        this.type1 = types
    }

}
