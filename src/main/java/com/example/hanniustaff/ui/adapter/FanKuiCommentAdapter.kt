/*
 * Shows one comment per row: an avatar, the commenter name, the time, the reward with a label and
 * a unit, and the content. An avatar path that does not start with "http" gets the same fixed host
 * prefix that the evaluation image adapter uses.
 */
package com.example.hanniustaff.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.FanKuiDetialsBean
import com.elritra.common.extension.load

/**
 * 反馈评论
 *
 */
class FanKuiCommentAdapter(data: MutableList<FanKuiDetialsBean.comListBean>, layoutId: Int = R.layout.item_fankui_comment) :
    BaseQuickAdapter<FanKuiDetialsBean.comListBean, BaseViewHolder>(layoutId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FanKuiDetialsBean.comListBean) {
        // Unlike the evaluation image adapter, this call passes no placeholder resource. A
        // relative value such as "u/1.png" gets the host prepended.
        holder.getView<ImageView>(R.id.iv_user_avater).load(if (item.img.startsWith("http")) item.img else "http://www.assets.example/"+item.img)
        holder.setText(R.id.tv_user_name,item.name)
            .setText(R.id.tv_deal_time,item.time)
            .setText(R.id.tv_reward,"奖励："+item.reward+"元")
            .setText(R.id.tv_content,item.content)
    }



}
