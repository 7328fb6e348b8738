/*
 * Lists the phone's paired Bluetooth devices once start runs and hands the tapped one back to the
 * caller; the only state kept beyond the screen is the address saved through SPUtil.
 */
package com.example.hanniustaff.ui.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.BTAdapter
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.utils.SPUtil
import kotlinx.android.synthetic.main.activity_bt.*

/**
 * 选择蓝牙打印机: the paired Bluetooth devices. A tap remembers the device (Constans.BT_ADDRESS, where
 * PrintOrderActivity reconnects from) and returns its address as "SelectedBDAddress" with result code 0, the code
 * PrintOrderActivity connects on.
 */
class BTActivity : BaseActivity() {

    var dateList: MutableList<BluetoothDevice> = ArrayList()
    private val mAdapter by lazy { BTAdapter(dateList) }

    override fun attachLayoutRes(): Int = R.layout.activity_bt

    override fun initView() {
        titleBar.setView(this)
        titleBar.setTitle("蓝牙打印机")
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val address = (adapter.data[position] as BluetoothDevice).address
            SPUtil.putString(Constans.BT_ADDRESS, address)
            // 0 is also the value of Activity.RESULT_CANCELED, so the caller tells a pick from a
            // back press by the extra, not by the result code.
            setResult(0, Intent().putExtra("SelectedBDAddress", address))
            finish()
        }
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // getDefaultAdapter returns null on a device without Bluetooth, and that null is what
        // reaches setList.
        mAdapter.setList(BluetoothAdapter.getDefaultAdapter()?.bondedDevices)
    }
}
