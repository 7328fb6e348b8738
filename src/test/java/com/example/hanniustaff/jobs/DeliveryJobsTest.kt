/*
 * Robolectric tests for the delivery identity's jobs: orders by status, scanning packs onto the
 * vehicle and signing them off, after-sales pickups confirmed or refused, and pack labels printed
 * over a paired Bluetooth printer. The tests extend JobHands, which holds the AppDriver rule and
 * the screen helpers: page taps a tab and waits for its pager to settle, rows and texts read
 * visible rows without the load-more footer, tap sends a real touch at a view's centre, and shows
 * polls and then asserts. Each test logs in, finds fragments across nested fragment managers, then
 * checks toasts, row texts, stub server state and PrinterHelper.printed, which the printing tests
 * clear first.
 */
package com.example.hanniustaff.jobs

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.SPUtil
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.m
import com.example.hanniustaff.stubserver.ms
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.BTActivity
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.PrintOrder2Activity
import com.example.hanniustaff.ui.activity.PrintOrderActivity
import com.example.hanniustaff.ui.fragment.MyOrderFragment
import com.example.hanniustaff.ui.fragment.MyOrderShouHouFragment
import com.example.hanniustaff.ui.fragment.ScanFragment
import com.flyco.tablayout.SlidingTabLayout
import cpcl.PrinterHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowDialog

/** Jobs J1-J5 as the delivery staff (identity 6) runs them. */
@RunWith(RobolectricTestRunner::class)
class DeliveryJobsTest : JobHands() {

    @Test fun j1_myDeliveryOrdersByStatus_aRowNavigatesAndOpensItsOrder() {
        // frag() searches every nested fragment manager, so the orders fragment is found wherever
        // it sits.
        val orders = app.loginAs(6).frag<MyOrderFragment>().requireView()
        // The third status tab holds only DD1002; the first holds DD1005 and DD1001 in that order.
        shows(listOf("DD1002")) { list(page(orders, 2)).texts(R.id.tv_order_number) }
        val loading = list(page(orders, 0))
        shows(listOf("DD1005", "DD1001")) { loading.texts(R.id.tv_order_number) }
        assertEquals("导航", app.toast { loading.row("DD1001").click(R.id.iv_go_save) })
        loading.row("DD1001").click(R.id.tv_check)                  // 查看
        // The 查看 button opens a CommonActivity listing that single order.
        val one = app.follow(CommonActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        shows(listOf("DD1001")) { one.texts(R.id.tv_order_number) }
    }

    @Test fun j2_scanLoadsAPackAndASearchSignsOneOff() {
        val scan = scanTab()
        val v = scan.requireView()
        v.click(R.id.tv_scan_car)                                   // 装车
        v.click(R.id.tv_sure)                                       // 开始扫描: the camera reads a pack's QR code
        // The decoder callback is called directly in place of a camera read.
        scan.onScanQRCodeSuccess("PK1001-1")
        shows("DD1001(2-1)") { v.text(R.id.tv_order_no) }
        assertEquals("扫码成功", app.toast { v.click(R.id.tv_sure) })  // 确认
        // After confirming, the order field is cleared for the next pack.
        assertEquals("", v.text(R.id.tv_order_no))

        v.click(R.id.tv_scan_send)                                  // 送达, by the order number typed in
        v.findViewById<EditText>(R.id.edt_order_no).setText("DD1001")
        v.click(R.id.tv_search)
        // The pack picker is a dialog; dialogWith waits until it holds a list.
        val picker = dialogWith(R.id.recyclerView)
        val packs = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // DD1001 has two packs; the second one is signed off.
        shows(2) { packs.rows().size }
        packs.rows()[1].performClick()
        assertEquals("扫码成功", app.toast { picker.findViewById<View>(R.id.tv_confirm).performClick() })

        v.click(R.id.ll_check_sorting)                              // 查看已签收
        val signed = app.follow(CommonActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        shows(listOf("订单编号：DD1001")) { signed.texts(R.id.tv_order_number) }
    }

    @Test fun j2_scanAndSearchErrorsAreShown() {
        val scan = scanTab()
        val v = scan.requireView()
        // Searching with an empty order number is refused before any request.
        assertEquals("请输入订单号", app.toast { v.click(R.id.tv_search) })
        assertEquals("包裹不存在", app.toast { scan.onScanQRCodeSuccess("PK404-1") })
        // After an unknown pack the button still reads 开始扫描, so the screen did not take the pack.
        assertEquals("开始扫描", v.text(R.id.tv_sure))
        scan.onScanQRCodeSuccess("PK1005-1")
        shows("DD1005(2-1)") { v.text(R.id.tv_order_no) }
        app.toast { v.click(R.id.tv_sure) }
        // Confirmed once, the same pack code is refused on a second scan.
        assertEquals("该包裹已扫描", app.toast { scan.onScanQRCodeSuccess("PK1005-1") })
    }

    @Test fun j3_pickupConfirmedWithAPackCountThenCompleted() {
        val pending = afterSales(0)
        val row = pending.row("姓名：鲜果超市")
        assertEquals(listOf("拒绝揽收", "确认揽收"), listOf(row.text(R.id.tv_dayin_code_or_refuse), row.text(R.id.tv_sure_taihuo)))
        // A plain performClick on the text view would miss the listener on its parent frame; a
        // touch at its centre is delivered to that frame.
        tap(row.findViewById(R.id.tv_sure_taihuo))   // W17: the text sits in the tv_go_deliver frame the list listens on
        val count = dialogWith(R.id.et_number)
        // An empty pack count is refused; a count of 2 packs the pickup and turns the row's
        // buttons into print and complete.
        assertEquals("请输入打包数量", app.toast { count.findViewById<View>(R.id.tv_confirm).performClick() })
        count.findViewById<EditText>(R.id.et_number).setText("2")
        assertEquals("打包成功", app.toast { count.findViewById<View>(R.id.tv_confirm).performClick() })
        shows(listOf("打印订单码", "揽收完成")) { pending.row("姓名：鲜果超市").let { listOf(it.text(R.id.tv_dayin_code_or_refuse), it.text(R.id.tv_sure_taihuo)) } }
        assertEquals("揽收完成", app.toast { tap(pending.row("姓名：鲜果超市").findViewById(R.id.tv_sure_taihuo)) })
        // Once completed, the pickup leaves the pending tab, which ends up empty.
        shows(emptyList<String>()) { pending.texts(R.id.tv_order_name) }
        val tabs = app.top.frag<MyOrderShouHouFragment>().requireView()
        // Both pickups then show on the 已揽收 tab of the after-sales fragment.
        shows(listOf("姓名：好邻居便利店", "姓名：鲜果超市")) { list(page(tabs, 1)).texts(R.id.tv_order_name) }
    }

    @Test fun j3_detailRefusesThePickupAndTheListFollows() {
        val pending = afterSales(0)
        pending.row("姓名：鲜果超市").performClick()
        val detail = app.follow(CommonActivity::class.java)
        // A pickup not yet packed shows a pack count of 0.
        shows("包裹数量：0") { detail.text(R.id.tv_total_num) }
        assertEquals(listOf("姓名：鲜果超市", "拒绝揽收", "确认揽收"), listOf(R.id.tv_user_name, R.id.tv_dayin_code, R.id.tv_lanshou).map { detail.text(it) })
        assertEquals("已拒绝揽收", app.toast { detail.findViewById<View>(R.id.tv_dayin_code).performClick() })
        shows("已拒绝揽收") { detail.text(R.id.tv_current_address) }
        // After refusing, the confirm button is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.tv_lanshou).visibility)
        detail.finish()
        shows(emptyList<String>()) { pending.texts(R.id.tv_order_name) }   // W4: reloaded on the detail's refrush_data
        val tabs = app.top.frag<MyOrderShouHouFragment>().requireView()
        // The refused pickup then shows on the 已拒绝 tab.
        shows(listOf("姓名：鲜果超市")) { list(page(tabs, 2)).texts(R.id.tv_order_name) }
    }

    @Test fun j4_printerPickedAndRemembered_packAddedAndVoided_labelsPrinted() {
        // The printed list is cleared so the counts below start at zero.
        PrinterHelper.printed.clear()
        val bt = BluetoothAdapter.getDefaultAdapter()                 // off, one printer paired
        shadowOf(bt).setBondedDevices(setOf(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55")))
        val picked = afterSales(1)
        picked.row("姓名：好邻居便利店").click(R.id.tv_dayin_code_or_refuse)   // 打印订单码
        val print = app.follow(PrintOrderActivity::class.java)
        // With no printer remembered, the print screen opens the device list first, so two
        // activities are followed in turn.
        val devices = app.follow(BTActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("打印机连接成功", app.toast { devices.row("00:11:22:33:44:55").performClick() })
        val packs = print.findViewById<RecyclerView>(R.id.recyclerView)
        shows(listOf("1", "2")) { packs.texts(R.id.tv_code) }
        // The title bar's right text adds a pack, numbered 3.
        print.findViewById<TitleBar>(R.id.titleBar).tvRight.performClick()          // 新增
        shows(listOf("1", "2", "3")) { packs.texts(R.id.tv_code) }
        assertEquals("已作废", app.toast { packs.row("1").click(R.id.tv_nouse) })
        shows(listOf("2", "3")) { packs.texts(R.id.tv_code) }
        // Pack ids are read from the stub state after the void, so they are those of packs 2 and 3
        // in row order; each row's QR image must decode to them.
        val ids = StubServer.state.refunds.first { it["id"] == "504" }.let { r -> (r["packs"] as List<*>).map { (it as Map<*, *>)["id"] } }
        assertEquals(ids, packs.rows().map { QRCodeDecoder.syncDecodeQRCode((it.findViewById<ImageView>(R.id.iv_code).drawable as BitmapDrawable).bitmap) })

        packs.row("3").click(R.id.tv_print)
        app.idleUntil("one label") { PrinterHelper.printed.size == 1 }
        print.findViewById<View>(R.id.bt_print).performClick()                       // 全部打印
        app.idleUntil("three labels") { PrinterHelper.printed.size == 3 }
        // Printing row 3 sends ids[1]; printing all then sends ids[0] and ids[1], so the payloads
        // between "MA," and the carriage return read ids[1], ids[0], ids[1].
        assertEquals(listOf(ids[1]) + ids, PrinterHelper.printed.map { it.substringAfter("MA,").substringBefore("\r") })

        print.finish()
        // Finishing the print screen must close the printer port.
        app.idleUntil("the port closed") { !PrinterHelper.IsOpened() }
        assertTrue("Bluetooth switched on by the print screen", bt.isEnabled)
        picked.row("姓名：好邻居便利店").click(R.id.tv_dayin_code_or_refuse)
        app.follow(PrintOrderActivity::class.java)
        // Reopened, the screen connects to the remembered printer by itself, without starting the
        // device list.
        app.idleUntil("the remembered printer") { PrinterHelper.IsOpened() }
        assertNull(shadowOf(app.app).peekNextStartedActivityForResult())   // no BTActivity this time
    }

    @Test fun j5_goodsOfAPickupVerifiedAndPrinted() {
        PrinterHelper.printed.clear()
        afterSales(1).row("姓名：好邻居便利店").click(R.id.tv_yanzhenglanshou)   // 验证揽收
        val goods = app.follow(PrintOrder2Activity::class.java)
        val rows = goods.findViewById<RecyclerView>(R.id.recyclerView)
        // The pickup holds the same goods twice, each with 12 and 4 in the two number fields.
        shows(listOf("海南香蕉\n大串", "海南香蕉\n大串")) { rows.texts(R.id.tv_desc) }
        assertEquals(listOf("12" to "4", "12" to "4"), rows.rows().map { it.text(R.id.tv_position) to it.text(R.id.tv_count) })
        // Printing without a remembered printer is refused.
        assertEquals("请先连接打印机", app.toast { goods.findViewById<View>(R.id.bt_print).performClick() })
        assertEquals("已作废", app.toast { rows.rows()[0].click(R.id.tv_nouse) })
        shows(1) { rows.rows().size }
        // Stored here so the next print connects without the device list.
        SPUtil.putString(Constans.BT_ADDRESS, "00:11:22:33:44:55")   // the printer BTActivity remembered (J4)
        goods.findViewById<View>(R.id.bt_print).performClick()
        app.idleUntil("a label") { PrinterHelper.printed.size == 1 }
        // The label carries the goods name, spec and count of the row that was kept.
        assertTrue(PrinterHelper.printed[0], PrinterHelper.printed[0].contains("海南香蕉 大串 x4"))
    }

    @Test fun j4_j5_packsBeyondAPageAllShow() {
        // Ten packs numbered 3 to 12 are added under the state's lock; with the two existing that
        // makes 12, more than the page size of 10.
        synchronized(StubServer.state) {   // 12 packs: more than a page (10)
            val packs = StubServer.state.refunds.first { it["id"] == "504" }.ms("packs")
            repeat(10) { packs += m("id" to "RP504-${it + 3}", "pack_num" to "${it + 3}") }
        }
        SPUtil.putString(Constans.BT_ADDRESS, "00:11:22:33:44:55")   // the printer J4 remembered
        BluetoothAdapter.getDefaultAdapter().enable()
        val picked = afterSales(1)
        picked.row("姓名：好邻居便利店").click(R.id.tv_dayin_code_or_refuse)          // 打印订单码
        val codes = app.follow(PrintOrderActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        // allPages loads every page, so all 12 pack numbers come in order.
        assertEquals((1..12).map { "$it" }, codes.allPages().map { (it as PrintOrderBean.listBean).pack_num })
        val last = app.row(codes, 11).findViewById<ImageView>(R.id.iv_code).drawable as BitmapDrawable
        // The twelfth row's image decodes to its own pack id, not a code reused from an earlier
        // row.
        assertEquals("RP504-12", QRCodeDecoder.syncDecodeQRCode(last.bitmap))          // each row keeps its own code
        // Closes the print screen so the pickup list is on top again.
        app.top.finish()
        picked.row("姓名：好邻居便利店").click(R.id.tv_yanzhenglanshou)                 // 验证揽收
        // The goods screen also pages its rows and must reach all 12.
        assertEquals(12, app.follow(PrintOrder2Activity::class.java).findViewById<RecyclerView>(R.id.recyclerView).allPages().size)
    }

    /** every page loaded, as a user scrolling on to the end gets them */
    private fun RecyclerView.allPages(): List<*> {
        // Each poll scrolls to the last item, which makes the adapter ask for its next page; the
        // wait ends when data exists and the load-more state is End. The adapter's full data is
        // returned, not only the rows on screen.
        val a = adapter as BaseQuickAdapter<*, *>
        app.idleUntil("every page") { scrollToPosition(a.itemCount - 1); a.data.isNotEmpty() && a.loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        return a.data
    }

    private fun scanTab(): ScanFragment {
        val main = app.loginAs(6)
        // Switches the main screen to its second tab, which holds the scan fragment.
        app.tab(1)
        return main.frag()
    }

    /** 订单 → 售后订单 → the after-sales tab [tab] (0 待揽收, 1 已揽收, 2 已拒绝, 3 已完成) */
    private fun afterSales(tab: Int): RecyclerView {
        // The fourth orders tab holds the after-sales fragment; the cast fails if another fragment
        // sits there.
        val orders = app.loginAs(6).frag<MyOrderFragment>().requireView()
        return list(page((page(orders, 3) as MyOrderShouHouFragment).requireView(), tab))
    }
}

/** What a user's hands and eyes do on the screens of these jobs (a tall screen: every row of these short lists shows). */
@Config(qualifiers = "w360dp-h1600dp")
abstract class JobHands {
    /**
     * Declared in the base class, so each job test shares one AppDriver setup.
     */
    @get:Rule val app = AppDriver()

    /** taps the tab [i] of the SlidingTabLayout/ViewPager pair in [root]; the page's fragment */
    fun page(root: View, i: Int): Fragment {
        val vp = root.findViewById<ViewPager>(R.id.vp)
        (root.findViewById<SlidingTabLayout>(R.id.tab).getTitleView(i).parent as View).performClick()
        // computeScroll advances the pager's scroller by hand; page i has settled when scrollX
        // equals i times the pager width, e.g. 2 × width for i = 2.
        app.idleUntil("page $i") { vp.computeScroll(); vp.scrollX == i * vp.width }   // the pager scrolls as frames are drawn
        // The fragment is returned only once its view exists, so callers may call requireView on
        // it.
        return (vp.adapter as FragmentPagerAdapter).getItem(i).also { f -> app.idleUntil { f.view != null } }
    }

    fun list(f: Fragment): RecyclerView = f.requireView().findViewById(R.id.recyclerView)

    /**
     * Takes the first match in a depth-first walk; throws if none exists or the activity is not a
     * FragmentActivity.
     */
    inline fun <reified T : Fragment> Activity.frag(): T = (this as FragmentActivity).supportFragmentManager.all().filterIsInstance<T>().first()
    /**
     * Each fragment comes before its children in the list.
     */
    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** the rows on screen (not BRVAH's load-more view; none while the list is hidden by its empty view) */
    fun RecyclerView.rows(): List<View> = if (!isShown) emptyList() else (0 until childCount).map { getChildAt(it) }.filter { getChildViewHolder(it).itemViewType < 0x10000000 }
    /**
     * Rows without a view of that id are skipped rather than failing.
     */
    fun RecyclerView.texts(id: Int) = rows().mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }
    /** the row showing [text] */
    fun RecyclerView.row(text: String): View {
        // Gathers the text of every TextView under a row; a row matches only when one of those
        // texts equals the given string in full.
        fun View.all(): List<String> = if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else listOfNotNull((this as? TextView)?.text?.toString())
        app.idleUntil("a row showing $text") { rows().any { text in it.all() } }
        return rows().first { text in it.all() }
    }

    /**
     * Throws if the id is absent, since findViewById gives null.
     */
    fun View.click(id: Int) = findViewById<View>(id).performClick()

    /** a finger on the middle of [v]: the touch goes to whichever view takes it there */
    fun tap(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (a in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Down and up share one time stamp and go to the root view, so hit-testing picks the
            // view under that point as a real touch would.
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, a, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        // Lets the click's work run before the caller continues.
        app.idleUntil { true }
    }

    /** the latest dialog once it holds [id] */
    fun dialogWith(id: Int): Dialog {
        app.idleUntil("a dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        // The same dialog the wait saw, looked up again.
        return ShadowDialog.getLatestDialog()
    }

    /** waits until the screen shows [expected], then compares */
    fun <T> shows(expected: T, actual: () -> T) {
        // A timeout is swallowed so the assertion below reports the expected and actual values
        // instead of the wait's message.
        runCatching { app.idleUntil("$expected") { actual() == expected } }
        assertEquals(expected, actual())
    }
}
