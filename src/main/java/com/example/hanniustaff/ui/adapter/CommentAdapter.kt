/*
 * Hands each order comment to a WidgetOrderCustomEvaluateView in the row. The widget does all the
 * rendering.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.OrderDetialsBean
import com.example.hanniustaff.ui.widget.WidgetOrderCustomEvaluateView

class CommentAdapter(
    data: MutableList<OrderDetialsBean.commentBean>?,
    layoutResId: Int = R.layout.item_comment
) : BaseQuickAdapter<OrderDetialsBean.commentBean, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: OrderDetialsBean.commentBean) {

        // The whole comment bean is passed through. A change to what a comment row displays
        // belongs in the widget's setData, not in this adapter.
        holder.getView<WidgetOrderCustomEvaluateView>(R.id.customEvaluate)
            .setData(item)

    }
}
