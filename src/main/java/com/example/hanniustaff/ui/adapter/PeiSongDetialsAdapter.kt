/*
 * Fills a vertical list of timed entries, putting each item's create_time and type_desc into the
 * row. The row's position decides which of two connector views are shown.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.CommonBean

class PeiSongDetialsAdapter(data: MutableList<CommonBean.CommonListBean>, layoutResId: Int = R.layout.item_peisong_detials) :
    BaseQuickAdapter<CommonBean.CommonListBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CommonBean.CommonListBean) {
        // vv is hidden only on the last row, and vvvvv is shown only on the first row. With three
        // rows: row 0 shows both, row 1 shows vv only, and row 2 shows neither.
        holder
            .setGone(R.id.vv, holder.layoutPosition==data.size-1)
            .setGone(R.id.vvvvv,holder.layoutPosition != 0)
            .setText(R.id.tv_time,item.create_time)
            .setText(R.id.tv_content,item.type_desc)
    }
}
