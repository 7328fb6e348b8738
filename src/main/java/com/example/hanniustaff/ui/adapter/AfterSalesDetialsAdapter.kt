/*
 * Shows each after-sales action as a timeline row with its time and description. The connecting
 * line below the row is hidden on the last entry.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.elritra.common.utils.LogUtils

class AfterSalesDetialsAdapter(
    data: MutableList<AfterSalesDetialsBean.actionBean>?,
    layoutResId: Int = R.layout.item_aftersales_detials
) : BaseQuickAdapter<AfterSalesDetialsBean.actionBean, BaseViewHolder>(layoutResId, data),
  LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: AfterSalesDetialsBean.actionBean) {

        LogUtils.d("======",holder.layoutPosition.toString()+"===="+data.size)


        holder.setText(R.id.tv_time,item.create_time)
            .setText(R.id.tv_content,item.type_desc)
            .setGone(R.id.line2, holder.layoutPosition+1==data.size)

    }
}
