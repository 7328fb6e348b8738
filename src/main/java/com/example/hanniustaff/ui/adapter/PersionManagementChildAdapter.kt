/*
 * Shows one chip per string. The text is the item itself, and the background is picked by the
 * adapter-wide type1 value.
 */
package com.example.hanniustaff.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R

class PersionManagementChildAdapter(data: MutableList<String>,layoutResId: Int = R.layout.item_persion_managemengt_child) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId,data), LoadMoreModule {
    /**
     * "2" gives the yellow background, and anything else gives the gray line. The value is read at
     * bind time, so setType affects only rows bound after the call.
     */
    var type1 ="1"
    override fun convert(holder: BaseViewHolder, item: String) {
        holder
            .setText(R.id.tv_child_name,item)
            .setBackgroundResource(R.id.tv_child_name,
                if(type1=="2") R.drawable.bg_rect_yellow_2 else R.drawable.bg_rect_line_gray_2_f6)

    }

  fun  setType(types :String){
        type1 = types
    }

}
