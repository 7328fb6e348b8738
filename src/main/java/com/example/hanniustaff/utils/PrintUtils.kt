package com.example.hanniustaff.utils

import com.example.hanniustaff.Constans
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.elritra.common.extension.showToast
import com.elritra.common.utils.AppConfig
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.Run
import com.elritra.common.utils.SPUtil
import cpcl.PrinterHelper
import java.util.concurrent.Executors

/**
 * Pack labels on the CPCL label printer that the printing screen connected, or else the one remembered in
 * Constans.BT_ADDRESS (cpcl.PrinterHelper): order number, store,
 * pack number, goods and time, and a QR code of the pack's id, which the scanners read as pack_id. The printer is
 * driven from one background thread, label after label in the order asked.
 */
object PrintUtils {

    private val executor = Executors.newSingleThreadExecutor()

    fun printOrder(list: List<PrintOrderBean.listBean>) {
        val labels = ArrayList(list)
        val address = SPUtil.getString(Constans.BT_ADDRESS, "")
        executor.execute {
            try {
                // PrintOrder2Activity has no connect step: the printer last picked in BTActivity is opened here
                if (!PrinterHelper.IsOpened() && (address.isEmpty() || PrinterHelper.portOpenBT(AppConfig.instance.application, address) != 0)) {
                    Run.after(0) { "请先连接打印机".showToast() }
                    return@execute
                }
                labels.forEach { printLabel(it) }
            } catch (e: Exception) {
                LogUtils.d("PrintUtils", "$e")
            }
        }
    }

    private fun printLabel(item: PrintOrderBean.listBean) {
        PrinterHelper.printAreaSize("0", "200", "200", "240", "1")
        PrinterHelper.Encoding("gb2312")
        val goods = if (item.goods_name.isEmpty()) "" else item.goods_name + " " + item.gg_name + " x" + item.number
        listOf("订单编号：" + item.order_num, item.store_name, "第" + item.pack_num + "包", goods, item.time)
            .filter { it.isNotEmpty() }
            .forEachIndexed { i, text -> PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", "10", (10 + 40 * i).toString(), text) }
        PrinterHelper.PrintQR(PrinterHelper.BARCODE, "400", "20", "2", "6", item.id)
        PrinterHelper.Form()
        PrinterHelper.Print()
    }
}
