package com.example.hanniustaff.ui.adapter

import android.graphics.Bitmap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean

class PrintOrderAdapter(data: MutableList<PrintOrderBean.listBean>, layoutResId: Int = R.layout.item_print_order) :
    BaseQuickAdapter<PrintOrderBean.listBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {

    /**
     * This is indexed by row position, so it needs a bitmap for each row, in the same order as the
     * data.
     */
    var  bitmaps: MutableList<Bitmap> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: PrintOrderBean.listBean) {
        holder
            .setText(R.id.tv_code,item.pack_num)
            .setText(R.id.tv_shop,item.store_name)
            .setText(R.id.tv_order,item.order_num)
            .setText(R.id.tv_time,item.time)
            .setImageBitmap(R.id.iv_code,bitmaps[holder.position])
    }

   /**
    * This appends and does not replace: with 3 bitmaps held, adding 2 more gives 5, and the old
    * ones stay at the front.
    */
   fun setBitMap(bitmap:MutableList<Bitmap>){
        bitmaps.addAll(bitmap)
    }
}
