/*
 * Shows one line per scanned pack, prefixing each with the order number set through setOrderNum.
 */
package com.example.hanniustaff.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.ScanResultBean

class ScanAdapter(data: MutableList<ScanResultBean.AllPackBean>, layoutResId: Int = R.layout.item_scan) :
    BaseQuickAdapter<ScanResultBean.AllPackBean, BaseViewHolder>(layoutResId,data), LoadMoreModule {

        /**
         * Shared by every row and read at bind time, so setOrderNum changes only rows bound
         * afterwards.
         */
        var order_num  =""


    override fun convert(holder: BaseViewHolder, item: ScanResultBean.AllPackBean) {
        // With order_num "A1", pack_num_all 3 and pack_num 2, the row shows "A1(3-2)". An empty
        // order_num gives "(3-2)".
        holder
            .setText(R.id.tv_scan_code,
                "${if(TextUtils.isEmpty(order_num)) "" else order_num}"+"(${item.pack_num_all}-${item.pack_num})")

    }

    fun  setOrderNum(orderNum:String){
        order_num = orderNum
    }
}
