/*
 * Shows one line per pack under a shared order number. The used marker is shown only for packs
 * whose isSelect is true.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.ScanResultBean

class SearchCodeResultAdapter(data: MutableList<ScanResultBean.AllPackBean>, layoutResId: Int = R.layout.item_search_code_result) :
    BaseQuickAdapter<ScanResultBean.AllPackBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    var orderNums =""

    override fun convert(holder: BaseViewHolder, item: ScanResultBean.AllPackBean) {
        holder
            .setText(R.id.tv_order_number,orderNums+"("+item.pack_num_all+"-"+item.pack_num+")")
            .setGone(R.id.tv_used,!item.isSelect)
    }

    fun setOrderNum(num:String){
        orderNums =num
    }
}
