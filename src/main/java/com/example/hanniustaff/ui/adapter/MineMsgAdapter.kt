/*
 * Binds MsgBean.listBean messages into item_mine_msg rows, with load-more support, showing time,
 * title, content and a read-status label.
 */
package com.example.hanniustaff.ui.adapter

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.MsgBean

class MineMsgAdapter(data: MutableList<MsgBean.listBean>,@LayoutRes layoutResId : Int = R.layout.item_mine_msg,) :
    BaseQuickAdapter<MsgBean.listBean, BaseViewHolder>(layoutResId, data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: MsgBean.listBean) {
        holder.setText(R.id.tv_msg_time,item.time)
            .setText(R.id.tv_msg_title,item.name)
            .setText(R.id.tv_msg_content,item.content)
            .setText(R.id.tv_msg_status,if(item.status=="0") "标记为已读" else "已读")
    }
}
