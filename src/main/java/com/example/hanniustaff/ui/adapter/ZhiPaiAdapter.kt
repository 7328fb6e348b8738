/*
 * Binds each PersionManageBean.listBean to a selectable row showing its name, its pack count in
 * parentheses and a select icon chosen by the item's choose flag, with load-more support from
 * LoadMoreModule.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.PersionManageBean

class ZhiPaiAdapter (data: MutableList<PersionManageBean.listBean>,layout : Int=R.layout.item_zhipai) :
    BaseQuickAdapter<PersionManageBean.listBean, BaseViewHolder>(layout, data), LoadMoreModule {


    override fun convert(holder: BaseViewHolder, item: PersionManageBean.listBean) {
        // Example: name "A", pack_count 3 and choose "0" show A, (3) and the normal icon; any
        // choose other than "0", null included, shows the clicked icon.
        holder.setText(R.id.tv_zhipai_area,item.name)
            .setText(R.id.tv_zhipai_num,"("+item.pack_count+")")
            .setImageResource(R.id.iv_zhipai_choose,
                if(item.choose=="0") R.mipmap.ic_select_normal else R.mipmap.ic_select_click)

    }
}
