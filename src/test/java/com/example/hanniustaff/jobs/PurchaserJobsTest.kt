/*
 * Drives the purchaser's order and after-sales screens through the AppDriver rule and checks the
 * text of rows, badges, toasts and detail screens. orders() logs in as identity 4 and opens tab 1
 * to reach the OrderFragment. afterSales() continues from that fragment's search bar to
 * AfterSalesActivity. page() selects a ViewPager tab and returns that page's list, and first()
 * reads its first row once the list has loaded. Expected rows are whole joined texts, so any order
 * time is built from LocalDate.now() to match what the server lists for today or for days before.
 */
package com.example.hanniustaff.jobs

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.hanniustaff.R
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.AfterSalesActivity
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.example.hanniustaff.ui.activity.ScanActivity
import com.example.hanniustaff.ui.fragment.OrderFragment
import com.example.hanniustaff.ui.widget.WidgetCommomSearchView
import com.flyco.tablayout.SlidingTabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PurchaserJobsTest {
    /**
     * A JUnit rule on an instance field, so each test gets its own driver.
     */
    @get:Rule val app = AppDriver()

    /** the list on page [i] of the ViewPager under [root] (its tab selected) */
    private fun page(root: View, i: Int): RecyclerView {
        val vp = root.findViewById<ViewPager>(R.id.vp).apply { currentItem = i }
        // The condition is already true, so the call is made only for its idling: the tab switch
        // settles before the page fragment's view is read.
        app.idleUntil { true }
        // requireView() throws while the fragment has no view, which is why the tab is selected
        // and idled first.
        return ((vp.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(i) as Fragment).requireView().findViewById(R.id.recyclerView)
    }

    /** the first row of [list] once loaded, or the empty notice */
    private fun first(list: RecyclerView): String {
        // The list's grandparent holds the empty notice, so its joined texts equal 暂无数据 exactly
        // when only that notice shows.
        val status = list.parent.parent as View
        app.idleUntil("a loaded list") { list.adapter!!.itemCount > 0 || app.texts(status) == "暂无数据" }
        // An empty list returns the notice itself, so callers can compare loaded and empty pages
        // in one list of strings.
        return if (list.adapter!!.itemCount > 0) app.texts(app.row(list, 0)) else "暂无数据"
    }

    private fun orders(): View {
        app.loginAs(4)
        app.tab(1)
        return app.shown<OrderFragment>().requireView()
    }

    /** the after-sales screen, from the order page's search bar */
    private fun afterSales(): AfterSalesActivity {
        orders().findViewById<WidgetCommomSearchView>(R.id.searchView).rightTv.performClick()
        return app.follow(AfterSalesActivity::class.java)
    }

    /**
     * The badge on tab 3 counts overdue orders: it shows "1", matching the single 已超时 row DD1004
     * checked below.
     */
    @Test fun purchaseOrdersByStatusWithSearchAndOverdueBadgeOpenADetail() {
        val badge = orders().findViewById<SlidingTabLayout>(R.id.tab).getMsgView(3)
        app.idleUntil("the overdue badge") { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
        // Views from before the recreate belong to the old activity, so the fragment's root is
        // looked up again.
        app.recreate()   // rotated: the 订单 tab shows again, one order page, each list with its status
        val root = app.shown<OrderFragment>().requireView()
        val fresh = page(root, 0)
        assertEquals("绿源农场 订单编号：DD1003 新订单 客户姓名：林女士 商品数量：3 下单时间：${LocalDate.now()} 08:00 订单金额：¥264.00 联系供应商", first(fresh))
        root.findViewById<WidgetCommomSearchView>(R.id.searchView).apply { etView.setText("金穗"); tvCommit.performClick() }
        // DD1003 belongs to 绿源农场, so searching 金穗 leaves page 0 empty while page 3 still lists
        // 金穗粮油's DD1004.
        app.idleUntil("the search") { fresh.adapter!!.itemCount == 0 }
        app.row(page(root, 3), 0).let {
            assertEquals("金穗粮油 订单编号：DD1004 超时订单 客户姓名：黄老板 商品数量：2 下单时间：${LocalDate.now().minusDays(4)} 10:00 " +
                "订单金额：¥240.00 已超时 联系供应商", app.texts(it))
            it.performClick()
        }
        val detail = app.follow(OrderDetialsActivity::class.java).window.decorView
        // The detail loads after the activity opens, so the test waits until the order number
        // appears.
        app.idleUntil("the order's detail") { app.texts(detail).contains("DD1004") }
    }

    @Test fun afterSalesTabsShowTheServersStepsAndARowItsDetail() {
        afterSales()
        // recreate() returns the new activity, whose decor view is where the pages are read from.
        val root = app.recreate().window.decorView   // rotated: each tab keeps its status
        // Six tabs, one first row each, with pages 3 and 5 empty. Only the 待采购揽收 row carries the
        // 扫码揽收 button.
        assertEquals(listOf("换货 供应商待审核 东北大米 10kg ¥60.00 /袋 x 3", "退货 待揽收 红富士苹果 5kg装 ¥88.00 /箱 x 2",
            "维修 待采购揽收 海南香蕉 大串 ¥25.00 /串 x 4 扫码揽收", "暂无数据", "退货 已送达 海南香蕉 大串 ¥25.00 /串 x 2", "暂无数据"),
            (0..5).map { first(page(root, it)) })
        app.row(page(root, 0), 0).performClick()
        val detail = app.follow(CommonActivity::class.java).window.decorView
        app.idleUntil("the detail with its goods") { app.texts(detail).let { "售后进度" in it && "东北大米" in it } }
        // Only the text above the progress section is compared, since the progress steps follow "
        // 售后进度".
        assertEquals("售后详情 东北大米 10kg ¥60.00 /袋 x 3 售后类型 换货 售后原因 发错规格", app.texts(detail).substringBefore(" 售后进度"))
    }

    @Test fun pickUpPacksByScanAndByNumberThenSeeThemScannedAndTheTabRefreshed() {
        val root = afterSales().window.decorView
        val waiting = page(root, 2)
        // btn1 on the 待揽收 row is its 扫码揽收 button, which opens ScanActivity.
        app.row(waiting, 0).findViewById<View>(R.id.btn1).performClick()
        assertEquals(listOf("SH504(2-1)(2)", "扫码成功", "", "SH504(2-2)", "扫码成功", "好邻居便利店 订单 订单编号：SH504 RP504-1 RP504-2"),
            PackScan(app, app.follow(ScanActivity::class.java)).round("RP504-1", "SH504"))
        // Both packs of SH504 are now taken, so the 待揽收 tab's data is expected to end up empty.
        app.idleUntil("the 待揽收 tab refreshed") { (waiting.adapter as BaseQuickAdapter<*, *>).data.isEmpty() }
    }

    @Test fun purchaserRefusalsShowTheirMessages() {
        val search = orders().findViewById<WidgetCommomSearchView>(R.id.searchView)
        // Submitting the search with nothing typed is refused before any request.
        assertEquals("请输入商户名称、联系人姓名", app.toast { search.tvCommit.performClick() })
        search.rightTv.performClick()
        val root = app.follow(AfterSalesActivity::class.java).window.decorView
        app.row(page(root, 2), 0).findViewById<View>(R.id.btn1).performClick()
        val scan = PackScan(app, app.follow(ScanActivity::class.java))
        assertEquals("请输入订单号", app.toast { scan.find("") })
        assertEquals("售后单不存在", app.toast { scan.find("SH999") })
        // RP505-1 is a pack of another after-sales order, so scanning it under SH504 is refused.
        assertEquals("该包裹不属于此售后单", scan.scan("RP505-1"))
    }
}
