/*
 * Lists Bluetooth devices, one row each, with the device name and its hardware address.
 */
package com.example.hanniustaff.ui.adapter

import android.bluetooth.BluetoothDevice
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.hanniustaff.R

class BTAdapter(
    data: MutableList<BluetoothDevice>?,
    layoutResId: Int = R.layout.item_bt_list
) : BaseQuickAdapter<BluetoothDevice, BaseViewHolder>(layoutResId, data),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BluetoothDevice) {


        // A null or empty name shows the literal text "Null", so every row still has a label.
        holder.setText(R.id.tv1,if (item.name.isNullOrEmpty())"Null" else item.name)
            .setText(R.id.tv2,item.address)

    }
}
