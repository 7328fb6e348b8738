/*
 * Robolectric tests for the executive identity's home screen: customer and supplier tabs filtered
 * by keyword and by area, a failed later page retried from its footer, and a supplier's orders and
 * after-sales requests opened to their details. The tests edit the stub server's state directly to
 * end sessions or add customers, and recreate activities to check that pages come back once and
 * each tab keeps its own list.
 */
package com.example.hanniustaff.jobs

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elritra.common.utils.SPUtil
import com.example.hanniustaff.R
import com.example.hanniustaff.jobs.ListScreens.list
import com.example.hanniustaff.jobs.ListScreens.page
import com.example.hanniustaff.jobs.ListScreens.pickArea
import com.example.hanniustaff.jobs.ListScreens.rowWith
import com.example.hanniustaff.jobs.ListScreens.rows
import com.example.hanniustaff.jobs.ListScreens.screen
import com.example.hanniustaff.jobs.ListScreens.tap
import com.example.hanniustaff.jobs.ListScreens.toast
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.m
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.example.hanniustaff.ui.activity.TaSupplierOrderActivity
import com.example.hanniustaff.ui.fragment.Home2Fragment
import com.example.hanniustaff.ui.widget.WidgetCommomSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExecutiveJobsTest {
    @get:Rule val app = AppDriver()

    /**
     * Keeps each row's text before its first space, e.g. "鲜果超市 13900000001 …" becomes "鲜果超市".
     */
    private fun names(rows: List<String>) = rows.map { it.substringBefore(" ") }

    /** E1 (高管): customers and suppliers, searched (an empty keyword refused) and by area: the area reaches both tabs (W7); on a fresh install the regions are fetched at start (W19). */
    @Test fun e1CustomerAndSupplierOrdersBySearchAndArea() {
        app.loginAs(8)
        val main = app.recreate() as MainActivity   // rotated: the pages come back once, each tab with its own list
        // After recreation exactly one home fragment must exist; a second would mean the pages
        // were added again.
        assertEquals(1, main.supportFragmentManager.fragments.count { it is Home2Fragment })
        val vp = main.findViewById<ViewPager>(R.id.vp)
        val customers = app.page(vp, 0).list()
        assertEquals(listOf("禅城生鲜馆", "好邻居便利店", "鲜果超市"), names(app.rows(customers) { it.size == 3 }))
        val suppliers = app.page(vp, 1).list()
        assertEquals(listOf("何经理", "刘经理"), names(app.rows(suppliers) { it.size == 2 }))
        val search = main.findViewById<WidgetCommomSearchView>(R.id.searchView)
        search.tvCommit.performClick()
        assertEquals("请输入搜索关键字", toast())
        search.etView.setText("鲜果")
        search.tvCommit.performClick()
        app.rows(customers) { names(it) == listOf("鲜果超市") }
        // The keyword reaches both tabs: no supplier matches 鲜果.
        app.rows(suppliers) { it.isEmpty() }
        tap(app.row(customers, 0), "商品详情")   // its orders as D9, the after-sales tabs by type "1"
        val his = app.follow(FanKuiActivity::class.java)
        // Tab 2 of that screen holds a nested pager, whose first tab is the pending list.
        val pending = app.page(app.page(his.findViewById(R.id.vp), 2).findViewById(R.id.vp), 0).list()
        // The row text is cut before the goods name so only type and state are compared.
        assertEquals(listOf("退货 客服待审核"), app.rows(pending).map { it.substringBefore(" 东北") })
        his.finish()

        // The region list must be cached before the area picker is opened.
        app.idleUntil("the regions fetched at the first start") { SPUtil.getString("llllll", "").isNotEmpty() }
        main.findViewById<View>(R.id.selectAddress).performClick()
        app.pickArea(0, 1, 0)
        search.etView.setText("")
        // Clearing the keyword leaves only the area filter, applied to both tabs.
        app.rows(customers) { names(it) == listOf("禅城生鲜馆") }
        app.rows(suppliers) { names(it) == listOf("何经理") }
    }

    /** E1 (高管): a later page of customers that fails is offered again (its footer's retry) and then comes. */
    @Test fun e1AFailedLaterPageIsAskedForAgain() {
        synchronized(StubServer.state) {
            val mems = StubServer.state.mems
            // Eight copies of the first customer get ids 210 to 217; with the three existing that
            // makes 11, a full page of 10 and one row on page 2.
            repeat(8) { mems += (mems[0] + m("id" to "${210 + it}", "name" to "新客户$it")).toMutableMap() }
        }
        val main = app.loginAs(8)
        val customers = app.page(main.findViewById(R.id.vp), 0).list()
        val adapter = customers.adapter as BaseQuickAdapter<*, *>
        app.idleUntil("page 1") { adapter.data.size == 10 }
        // Copied so the sessions can be restored after the failure.
        val sessions = HashMap(StubServer.state.sessions)
        StubServer.state.sessions.clear()   // the server ended the session: page 2 fails
        // Scrolling to the footer asks for page 2, which fails without a session.
        app.idleUntil("page 2 failed") { customers.scrollToPosition(adapter.itemCount - 1); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        assertEquals("请先登录", toast())
        StubServer.state.sessions.putAll(sessions)
        // The footer is the last adapter item; clicking it asks for page 2 again.
        app.row(customers, adapter.itemCount - 1).performClick()   // the footer's retry
        app.idleUntil("page 2") { adapter.data.size == 11 }
    }

    /** E2 (高管): a supplier's orders by status and its after-sales requests, each opening its detail. */
    @Test fun e2SupplierOrdersAndAfterSales() {
        val main = app.loginAs(8)
        val vp = main.findViewById<ViewPager>(R.id.vp)
        tap(app.rowWith(app.page(vp, 1).list(), "刘经理"), "商品详情")
        app.follow(TaSupplierOrderActivity::class.java)
        val store = app.recreate()   // rotated: each tab keeps its status and store
        val tabs = store.findViewById<ViewPager>(R.id.vp)
        // The regex keeps the order number and the state word after it.
        val orders = (0..2).map { t -> app.rows(app.page(tabs, t).list()).map { Regex("DD\\d+ \\S+").find(it)?.value } }
        assertEquals(listOf(listOf("DD1003 新订单"), listOf("DD1001 待揽收"), listOf("DD1005 待收货")), orders)
        val done = app.page(tabs, 3)
        // The 已完成 tab shows the empty text.
        app.idleUntil("已完成: none") { "暂无数据" in app.texts(done) }
        app.row(app.page(tabs, 0).list(), 0).performClick()
        val order = app.follow(OrderDetialsActivity::class.java)
        app.idleUntil("the order") { "DD1003" in app.screen(order) }
        assertTrue(app.screen(order), "绿源农场" in app.screen(order) && "¥264.00" in app.screen(order))
        order.finish()

        // Tab 4 holds a nested pager of after-sales requests.
        val after = app.page(tabs, 4).findViewById<ViewPager>(R.id.vp)
        val all = app.rows(app.page(after, 0).list()) { it.size == 3 }
        // The three requests are in states 已送达, 待采购揽收 and 待揽收, in that order.
        assertTrue(all.toString(), "已送达" in all[0] && "待采购揽收" in all[1] && "待揽收" in all[2])
        // The third request opens its detail in a CommonActivity.
        app.row(app.page(after, 0).list(), 2).performClick()
        val detail = app.follow(CommonActivity::class.java)
        app.idleUntil("the request") { "苹果有磕碰" in app.screen(detail) }
        assertTrue(app.screen(detail), "待揽收" in app.screen(detail) && "¥88.00" in app.screen(detail))
    }
}
