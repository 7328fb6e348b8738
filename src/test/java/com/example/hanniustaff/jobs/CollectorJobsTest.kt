/*
 * Runs the collector's screens against StubServer through AppDriver, logged in as user 5, and
 * checks the texts shown. The tests cover scanning packs on ScanFragment, the today-task list and
 * its paging when a later page fails, and the goods-waiting list opened from MyFragment, including
 * after the activity is recreated. StubServer.state is shared with the stub server, and the test
 * that edits its orders does so inside a synchronized block.
 */
package com.example.hanniustaff.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.hanniustaff.R
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.m
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.fragment.MyFragment
import com.example.hanniustaff.ui.fragment.ScanFragment
import com.example.hanniustaff.ui.fragment.TodayTaskFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class CollectorJobsTest {
    @get:Rule val app = AppDriver()

    @Test fun collectorScansAPackAndPicksOneByOrderNumberThenSeesThemCollected() {
        app.loginAs(5)
        val screen = app.shown<ScanFragment>()
        // Before any scan, the sorting area shows the not-yet-collected text.
        assertEquals("本用户未揽货 查看已送达", app.texts(screen.requireView().findViewById(R.id.ll_check_sorting)))
        // PackScan.round scans PK1004-1 and then picks the order by DD1004. The list holds the
        // texts seen along the way, ending with the delivered order and both of its packs.
        assertEquals(listOf("DD1004(2-1)(2)", "扫码成功", "", "DD1004(2-2)", "扫码成功", "黄老板 已送达订单 订单编号：DD1004 PK1004-1 PK1004-2"),
            PackScan(app, screen).round("PK1004-1", "DD1004"))
    }

    @Test fun todaysWorkListsEachOrdersCollectedPacks() {
        app.loginAs(5)
        app.tab(1)
        val today = app.shown<TodayTaskFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Row 2 must be DD1005, with both of its packs taken.
        assertEquals("绿源农场 海珠区 订单编号：DD1005 已拿包裹：2/2 ¥100.00 PK1005-1 PK1005-2", app.texts(app.row(today, 2)))
    }

    @Config(qualifiers = "w360dp-h640dp")   // a phone's height: page 1 fills the screen
    @Test fun todaysWorkKeepsItsRowsWhenALaterPageFailsAndAsksForItAgain() {
        synchronized(StubServer.state) {
            val orders = StubServer.state.orders
            // Adds ten copies of the first order with ids and numbers 1100 to 1109, giving enough
            // orders for a second page.
            repeat(10) { orders += (orders[0] + m("id" to "${1100 + it}", "number" to "DD${1100 + it}")).toMutableMap() }
        }
        app.loginAs(5)
        app.tab(1)
        val today = app.shown<TodayTaskFragment>().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = today.adapter as BaseQuickAdapter<*, *>
        // On this screen height, page 1 holds ten rows.
        app.idleUntil("page 1") { adapter.data.size == 10 }
        val sessions = HashMap(StubServer.state.sessions)
        // Saving and then clearing the sessions makes the next request fail. Putting them back
        // later lets the retry succeed.
        StubServer.state.sessions.clear()   // the server ended the session: page 2 fails
        // Scrolling to the last item each time the condition is checked keeps triggering
        // load-more, until the footer reports Fail.
        app.idleUntil("page 2 failed") { today.scrollToPosition(adapter.itemCount - 1); adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail }
        // The rows already loaded must stay visible after a later page fails.
        assertTrue("the rows were hidden", today.isShown)
        StubServer.state.sessions.putAll(sessions)
        // The last item is the load-more footer, and clicking it requests page 2 again.
        app.row(today, adapter.itemCount - 1).performClick()   // the footer's retry
        app.idleUntil("page 2") { adapter.data.size > 10 }
    }

    @Test fun goodsWaitingToBeCollectedListThePacksStillToCollect() {
        app.loginAs(5)
        app.tab(2)
        app.shown<MyFragment>().requireView().findViewById<View>(R.id.line_lanhuo).performClick()
        app.follow(CommonActivity::class.java)
        // After recreate, the same list must come back in CommonActivity, with the fragment's own
        // title bar hidden.
        app.recreate()   // rotated: still the goods waiting, without a title bar of its own
        val waiting = app.shown<TodayTaskFragment>().requireView()
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.titleBar).visibility)
        val list = waiting.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("绿源农场 天河区 订单编号：DD1001 已拿包裹：0/2 ¥226.00 PK1001-1 PK1001-2", app.texts(app.row(list, 0)))
        assertEquals("金穗粮油 禅城区 订单编号：DD1004 已拿包裹：0/2 ¥240.00 PK1004-1 PK1004-2", app.texts(app.row(list, 1)))
    }
}
