/*
 * Shows one row per person, with their name and two status views driven by work_status. Each row
 * holds a nested three-column grid of that person's area strings.
 */
package com.example.hanniustaff.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.PersionManageBean

class PersionManagementAdapter(data: MutableList<PersionManageBean.listBean>,layoutResId: Int = R.layout.item_persion_managemengt) :
    BaseQuickAdapter<PersionManageBean.listBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PersionManageBean.listBean) {
        // tv_work is hidden when work_status is "1". tv_do gets the yellow background only when
        // work_status is "2"; any other value, including null, gives gray.
        var childRv = holder.getView<RecyclerView>(R.id.childRv)
        holder
            .setText(R.id.tv_persion_name,item.name)
            .setGone(R.id.tv_work,item.work_status=="1")
            .setBackgroundResource(R.id.tv_do,
                if(item.work_status=="2") R.drawable.bg_rect_yellow_2 else R.drawable.bg_rect_gray_2)



        // A new child adapter and grid manager are made on every bind. A recycled row therefore
        // drops the previous person's areas. The child's type1 stays "1", so each chip gets the
        // gray-line background.
        var mAdapter =  PersionManagementChildAdapter(ArrayList())
        childRv.adapter =mAdapter
        childRv.layoutManager = GridLayoutManager(context,3)
        mAdapter.setList(item.area)
    }
}
