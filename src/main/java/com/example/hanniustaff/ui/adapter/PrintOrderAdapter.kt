/*
 * Shows one row per pack with its pack number, store, order number, time and a QR image. The
 * images live in bitmaps, which is kept apart from the item list and matched to rows only by
 * index. setBitMap should therefore be given the images in row order whenever setList changes the
 * rows.
 */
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
     * Holds the images in row order: index i belongs to row i.
     */
    var  bitmaps: MutableList<Bitmap> = ArrayList()

    override fun convert(holder: BaseViewHolder, item: PrintOrderBean.listBean) {
        // The image is looked up by holder.position, so bitmaps must hold at least as many entries
        // as there are rows. If it has fewer, binding that row throws IndexOutOfBoundsException.
        holder
            .setText(R.id.tv_code,item.pack_num)
            .setText(R.id.tv_shop,item.store_name)
            .setText(R.id.tv_order,item.order_num)
            .setText(R.id.tv_time,item.time)
            .setImageBitmap(R.id.iv_code,bitmaps[holder.position])
    }

   /**
    * The QR codes of the rows setList just put in, replacing those of the rows before.
    */
   fun setBitMap(bitmap:MutableList<Bitmap>){
        // The images are copied into this adapter's own list, so later changes to the caller's
        // list do not reach it. No notify is made, so rows already bound keep their old image
        // until they are rebound.
        bitmaps.clear()
        bitmaps.addAll(bitmap)
    }
}
