package com.example.hanniustaff.jobs

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.hanniustaff.R
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.fragment.ScanFragment
import com.example.hanniustaff.ui.fragment.TodayTaskFragment
import com.example.hanniustaff.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A scan screen (ScanActivity, or ScanFragment in MainActivity) worked as its user does: the camera hands the decoded
 * text to the screen's QRCodeView.Delegate, the rest are taps and typing. Each step returns what the screen then shows.
 */
internal class PackScan(private val app: AppDriver, private val camera: QRCodeView.Delegate) {
    private val root: View = (camera as? Fragment)?.requireView() ?: (camera as Activity).window.decorView
    private fun text(id: Int) = root.findViewById<TextView>(id).text.toString()

    /** the camera reads [code]: the pack line and count shown (e.g. "DD1001(2-1)(2)"), or the message */
    fun scan(code: String): String {
        val n = ShadowToast.shownToastCount()
        camera.onScanQRCodeSuccess(code)
        app.idleUntil("the scan's answer") { text(R.id.tv_order_no).isNotEmpty() || ShadowToast.shownToastCount() > n }
        return if (ShadowToast.shownToastCount() > n) ShadowToast.getTextOfLatestToast() else text(R.id.tv_order_no) + text(R.id.tv_count)
    }

    /** 确认 on a scanned pack */
    fun confirm() = app.toast { root.findViewById<View>(R.id.tv_sure).performClick() }

    /** types an order number and taps 搜索 */
    fun find(number: String) {
        root.findViewById<EditText>(R.id.edt_order_no).setText(number)
        root.findViewById<View>(R.id.tv_search).performClick()
    }

    private var packs: RecyclerView? = null

    /** the packs the search's result dialog offers */
    fun search(number: String): List<String> {
        val before = ShadowDialog.getLatestDialog()
        find(number)
        app.idleUntil("the result dialog") { ShadowDialog.getLatestDialog().let { it !== before && it?.findViewById<View>(R.id.recyclerView) != null } }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).also { packs = it }
        return (0 until list.adapter!!.itemCount).map { app.texts(app.row(list, it)) }
    }

    /** picks pack [i] in the dialog and confirms it */
    fun pick(i: Int) = app.toast {
        app.row(packs!!, i).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
    }

    /** the packs listed under the pack line */
    fun chips(): String {
        app.idleUntil { true }
        val list = root.findViewById<RecyclerView>(R.id.rv_sorting)
        return (0 until list.childCount).joinToString(" | ") { app.texts(list.getChildAt(it)) }
    }

    /** taps 查看已…: the list of scanned packs */
    fun scanned(): RecyclerView {
        root.findViewById<View>(R.id.ll_check_sorting).performClick()
        return app.follow(CommonActivity::class.java).findViewById(R.id.recyclerView)
    }

    /**
     * The whole job: the camera reads [code], 确认 (the packs listed go); [number] searched, the dialog's first pack
     * picked and confirmed; 查看已…. What each step showed, then the rows of the scanned list.
     */
    fun round(code: String, number: String): List<String> {
        val shown = listOf(scan(code), confirm(), chips(), search(number).joinToString(" | "), pick(0))
        val list = scanned().also { app.row(it, 0) }
        return shown + (0 until (list.adapter as BaseQuickAdapter<*, *>).data.size).map { app.texts(app.row(list, it)) }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SorterJobsTest {
    @get:Rule val app = AppDriver()

    @Test fun sorterScansAPackAndPicksOneOfAnotherOrderByNumberThenSeesThatOrderSorted() {
        app.loginAs(3)
        assertEquals(listOf("DD1001(2-1)(2)", "扫码成功", "", "DD1005(2-2)", "扫码成功", "林女士 已分拣订单 订单编号：DD1005 PK1005-1 PK1005-2"),
            PackScan(app, app.shown<ScanFragment>()).round("PK1001-1", "DD1005"))
    }

    @Test fun afterSalesSorterScansRefundPacksAndTodayShowsThemWithTheirPaymentsOrderNumbers() {
        app.loginAs(3, "13800000009")
        app.idleUntil("the server's is_refund") { UserUtils.getFenJianType() == "2" }
        assertEquals(listOf("SH504(2-1)(2)", "扫码成功", "", "SH504(2-2)", "扫码成功", "鲜果超市 已分拣订单 订单编号：SH505 RP505-1",
            "好邻居便利店 已分拣订单 订单编号：SH504 RP504-1 RP504-2"), PackScan(app, app.shown<ScanFragment>()).round("RP504-1", "SH504"))
        app.top.finish()
        app.idleUntil("back to the tabs") { app.top is MainActivity }
        app.tab(1)
        val today = app.shown<TodayTaskFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        app.row(today, 0).let { assertEquals("好邻居便利店 海珠区 订单编号：SH504 已拿包裹：2/2 RP504-1 RP504-2", app.texts(it)); it.performClick() }
        val numbers = app.follow(CommonActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)   // the refund's payment
        assertEquals(listOf("DD1003", "DD1005"), (0..1).map { app.texts(app.row(numbers, it)) })
    }

    @Test fun sortedPacksBeforeAnyScanAreTheServersRecord() {
        app.loginAs(3)
        val scan = PackScan(app, app.shown<ScanFragment>())
        assertEquals("林女士 已分拣订单 订单编号：DD1005 PK1005-1", app.texts(app.row(scan.scanned(), 0)))
    }

    @Test fun todaysTasksListOrdersAndARowOpensItsPaymentsOrderNumbers() {
        app.loginAs(3)
        app.tab(1)
        val today = app.shown<TodayTaskFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("陈先生 天河区 订单编号：DD1001 已拿包裹：0/2 ¥226.00", app.texts(app.row(today, 0)))
        app.row(today, 1).let { assertEquals("林女士 海珠区 订单编号：DD1005 已拿包裹：1/2 ¥100.00 PK1005-1", app.texts(it)); it.performClick() }
        val numbers = app.follow(CommonActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(listOf("DD1003", "DD1005"), (0..1).map { app.texts(app.row(numbers, it)) })
    }

    @Test fun scanRefusalsShowTheServersMessage() {
        app.loginAs(3)
        val scan = PackScan(app, app.shown<ScanFragment>())
        assertEquals("请输入订单号", app.toast { scan.find("") })
        assertEquals("包裹不存在", scan.scan("PK9999"))
        assertEquals("该包裹已扫描", scan.scan("PK1005-1"))
        assertEquals("订单不存在", app.toast { scan.find("DD9999") })
    }

    @Test fun todaysTasksFailingShowTheMessageAndTheEmptyView() {
        app.loginAs(3)
        StubServer.state.sessions.clear()   // the server no longer knows the login
        assertEquals("请先登录", app.toast { app.tab(1) })
        assertEquals("暂无数据", app.texts(app.shown<TodayTaskFragment>().requireView().findViewById(R.id.multiple_status_view)))
    }
}
