/*
 * Robolectric tests for the personal-centre screens: the profile card, work status, supervisor
 * call, account and monthly records, order flow, notices, culture article and password change. The
 * file-level helpers chain together: mine logs in and waits for the profile card, open taps one of
 * its rows into a CommonActivity, and rows and cell read that screen's list. Tests compare what is
 * shown against StubServer.state and, where a tap changes data, wait until the server state or the
 * screen reflects it.
 */
package com.example.hanniustaff.jobs

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.datepicker.date.DatePickerNoDay
import com.example.hanniustaff.R
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.s
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.SelectIdentityActivity
import com.example.hanniustaff.ui.fragment.MyFragment
import com.example.hanniustaff.ui.widget.NormalLineRectView
import com.example.hanniustaff.ui.widget.NormalMineLineView
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Logs in as [identity] and taps the last tab (个人中心/我的): the profile page once the server's card is on it. */
internal fun AppDriver.mine(identity: Int, account: String = "1380000000$identity"): MyFragment {
    // The default account is a fixed prefix followed by the identity digit; tests pass another
    // account to log in a different staff member under the same identity.
    val main = loginAs(identity, account)
    // The tab is found by position (the last one), not by title, because its title differs between
    // identities.
    val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout)
    (tabs.getChildAt(0) as ViewGroup).getChildAt(tabs.tabCount - 1).performClick()
    // The fragment is looked up again on every pass, because it may only be created after the tap.
    var my: MyFragment? = null
    idleUntil("the profile card") {
        my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().firstOrNull()
        // An empty name means the server's card has not arrived yet, so the wait continues.
        my?.view?.text(R.id.tv_user_name)?.isNotEmpty() == true
    }
    return my!!
}

/** Taps [row] of the profile page: the CommonActivity it opens. */
internal fun AppDriver.open(my: MyFragment, row: Int): CommonActivity {
    // Needs the fragment's view, which mine has already waited for.
    my.view!!.findViewById<View>(row).performClick()
    return follow(CommonActivity::class.java)
}

/** The rows the list holds once their count is [loaded]. */
private fun AppDriver.rows(list: RecyclerView, loaded: (Int) -> Boolean = { it > 0 }): List<*> {
    // loaded sees only the row count; callers pass "is 0" to wait for a list that empties.
    idleUntil("the list") { loaded((list.adapter as BaseQuickAdapter<*, *>).data.size) }
    // Returns the adapter's data list itself, not the rows on screen.
    return (list.adapter as BaseQuickAdapter<*, *>).data
}

/**
 * The row must already be laid out; an off-screen position has no holder, and the !! then throws.
 */
private fun RecyclerView.cell(i: Int, id: Int) = findViewHolderForAdapterPosition(i)!!.itemView.text(id)

@RunWith(RobolectricTestRunner::class)
class PersonalCentreJobsTest {
    // JUnit only sees a Kotlin property's rule when the annotation targets the getter, so
    // @get:Rule is needed here.
    @get:Rule val app = AppDriver()

    @Test fun b1_profileCardShowsTheServersStaffData() {
        val my = app.mine(3).view!!
        assertEquals(listOf("赵分拣", "我负责的区域：天河区,海珠区", "工作中", "13800000001"),
            listOf(R.id.tv_user_name, R.id.tv_user_work, R.id.tv_work_status, R.id.tv_name_phone).map { my.text(it) })
        // The earnings row shows the balance with a currency sign and two decimals.
        assertEquals("¥88.00", my.findViewById<NormalMineLineView>(R.id.line_shouyi).tv_normal_value.text)
        // For this identity, the section with the supervisor's number is shown.
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.ll_zhuguan).visibility)
    }

    @Test fun b1_afterSalesSorterWithoutAreaIsLabelledSo() {
        // Identity 3 logged in with another account gets a label without the region list.
        assertEquals("售后分拣员", app.mine(3, "13800000009").view!!.text(R.id.tv_user_work))
    }

    @Test fun b2_workStatusSwitchesThroughTheServer() {
        val my = app.mine(6).view!!
        // Starts resting; each tap of the icon flips the state through the server, and the test
        // waits for the label each time.
        assertEquals("休息", my.text(R.id.tv_work_status))
        for (next in listOf("工作中", "休息")) {
            my.findViewById<View>(R.id.iv_work_status).performClick()
            app.idleUntil(next) { my.text(R.id.tv_work_status) == next }
        }
    }

    @Test fun b3_myInfoShowsTheSavedLogin() {
        val info = app.open(app.mine(4), R.id.iv_avatar)
        assertEquals("我的资料", info.findViewById<TitleBar>(R.id.titleBar).title)
        assertEquals(listOf("钱采购", "13800000004"), listOf(R.id.tv_user_name, R.id.tv_user_phone).map { info.window.decorView.text(it) })
    }

    @Test fun b4_callingTheSupervisorDialsTheirNumber() {
        app.mine(6).view!!.findViewById<View>(R.id.iv_phone).performClick()
        // Dialling starts an ACTION_DIAL intent carrying the supervisor's number as a tel: URI,
        // read from the app's started-activity queue.
        val dial = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13800000001", dial.action to dial.dataString)
    }

    @Test fun b4_noSupervisorPhoneGivesItsMessage() {
        // An empty manager field on staff 3 leaves the card without a number to dial.
        StubServer.state.staff.first { it.s("id") == "3" }["manager"] = ""
        val my = app.mine(3)
        assertEquals("暂无主管电话", app.toast { my.view!!.findViewById<View>(R.id.tv_name_phone).performClick() })
        // generateSequence drains the queue of started activities until it returns null, so no
        // dial intent may be queued at all.
        assertTrue(generateSequence { shadowOf(app.app).nextStartedActivity }.none { it.action == Intent.ACTION_DIAL })
    }

    @Test fun b5_accountShowsBalanceAndTheMonthsRecordsAndAnotherMonthPicked() {
        val account = app.open(app.mine(3), R.id.line_shouyi)
        val list = account.findViewById<RecyclerView>(R.id.recyclerView)
        app.rows(list)
        val page = account.window.decorView
        // The balance field here has no currency sign.
        assertEquals("88.00", page.text(R.id.tv_my_money))
        assertEquals("待解冻订单金额： ¥120.00        待解冻收益 ：¥6.50", page.text(R.id.tv_money_detials))
        assertEquals(listOf("提现", "¥20.00"), listOf(R.id.tv_pay_type, R.id.tv_pay_money).map { list.cell(0, it) })
        // The record time begins with today's ISO date, so the month shown first is the current
        // one.
        assertTrue(list.cell(0, R.id.tv_pay_time).startsWith(LocalDate.now().toString()))

        page.findViewById<View>(R.id.tv_current_month).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The code takes child 0 of the picker as the year wheel.
        val year = dialog.findViewById<DatePickerNoDay>(R.id.datePicker).getChildAt(0) as NumberPicker
        year.value = year.value - 1
        // Setting value in code does not call the change listener, so it is invoked by hand with
        // the old and new years.
        shadowOf(year).onValueChangeListener.onValueChange(year, year.value + 1, year.value)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // A year back there are no records, so the list must empty.
        app.rows(list) { it == 0 }
        // The month is shown unpadded; March reads "-3", not "-03".
        assertEquals("${LocalDate.now().year - 1}-${LocalDate.now().monthValue}", page.text(R.id.tv_current_month))
        // With no records, the list is hidden in favour of the empty notice.
        app.idleUntil("the empty notice") { page.findViewById<View>(R.id.recyclerView).visibility == View.GONE }
    }

    @Test fun b6_orderFlowShowsTodayAndTheMonthsOrdersAndTheRules() {
        val flow = app.open(app.mine(3), R.id.line_liushuidingdan)
        val list = flow.findViewById<RecyclerView>(R.id.recyclerView)
        app.rows(list)
        val page = flow.window.decorView
        // The page header shows today's count and earnings before the order rows.
        assertEquals(listOf("1", "0.50"), listOf(R.id.tv_num, R.id.tv_price).map { page.text(it) })
        assertEquals(listOf("商品订单：DD1005", "100.00", "数量：1", "0.50"),
            listOf(R.id.tv_order_number, R.id.tv_order_price, R.id.tv_order_goods_num, R.id.tv_order_shouyi).map { list.cell(0, it) })

        // The title bar's right text opens the rules dialog.
        flow.findViewById<TitleBar>(R.id.titleBar).tvRight.performClick()
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.startsWith("1. 分拣每件提成0.50元"))
    }

    @Test fun b7_noticesMarkOneReadThenAllRead() {
        val notices = app.open(app.mine(3), R.id.line_msg)
        val list = notices.findViewById<RecyclerView>(R.id.recyclerView)
        app.rows(list)
        fun states() = (0..1).map { list.cell(it, R.id.tv_msg_status) }
        // Both notices start unread.
        assertEquals(listOf("排班调整", "系统维护通知"), (0..1).map { list.cell(it, R.id.tv_msg_title) })
        assertEquals(listOf("标记为已读", "标记为已读"), states())

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_msg_status).performClick()
        // The server's second message must list id "3" among its readers after row 0 is marked.
        app.idleUntil("the read mark on the server") { "3" in (StubServer.state.msgs[1]["read"] as List<*>) }
        assertEquals(listOf("已读", "标记为已读"), states())

        notices.findViewById<TitleBar>(R.id.titleBar).tvRight.performClick()
        // Row 1 was the one still unread, so its label changing shows that the "all read" reload
        // arrived.
        app.idleUntil("all read, reloaded") { list.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.tv_msg_status) == "已读" }
        assertEquals(listOf("已读", "已读"), states())
    }

    @Test fun b8_cultureArticleShowsInTheWebView() {
        app.open(app.mine(2), R.id.line_wenhua)
        // After recreation the page must load the same article again.
        val page = app.recreate()   // rotated: still the same article
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        // The article arrives as HTML through loadDataWithBaseURL, which the shadow records.
        app.idleUntil("the article") { web.lastLoadDataWithBaseURL != null }
        assertTrue(web.lastLoadDataWithBaseURL.data.startsWith("<h3>诚信 · 协作 · 高效</h3>"))
    }

    // Returns the settings screen together with the password page, since one test goes back to
    // settings after the change.
    private fun passwordPage(identity: Int): Pair<CommonActivity, CommonActivity> {
        val settings = app.open(app.mine(identity), R.id.line_setting)
        settings.findViewById<View>(R.id.ll_psw).performClick()
        return settings to app.follow(CommonActivity::class.java)
    }

    private fun CommonActivity.submit(old: String, new: String, again: String) {
        // Fills the old password, the new one and the confirmation in that order, then commits.
        for ((id, v) in listOf(R.id.line_psw to old, R.id.line_new_psw to new, R.id.line_new_again_psw to again))
            findViewById<NormalLineRectView>(id).tvValue.setText(v)
        findViewById<View>(R.id.bt_commit).performClick()
    }

    @Test fun b9_changedPasswordIsTheOneThatLogsInNext() {
        val (settings, page) = passwordPage(5)
        // The success toast comes from the server accepting the old password.
        assertEquals("修改成功", app.toast { page.submit("123456", "654321", "654321") })
        app.idleUntil("back at settings") { app.top === settings }
        // Logging out leads to the identity selection screen, where the new password must log in.
        settings.findViewById<View>(R.id.bt_exit).performClick()
        app.loginAs(5, password = "654321", select = app.follow(SelectIdentityActivity::class.java))
    }

    @Test fun b9_passwordChecksAndAWrongOldPasswordShowTheirMessages() {
        val page = passwordPage(7).second
        // Each message belongs to the first check that fails. An empty old password comes first,
        // then a new one outside 6 to 12 characters, then an empty confirmation, then a mismatch,
        // and last the server's refusal of a wrong old password.
        assertEquals("请输入旧密码", app.toast { page.submit("", "654321", "654321") })
        assertEquals("请输入6-12位新密码", app.toast { page.submit("123456", "1234", "654321") })
        assertEquals("请再次输入6-12位新密码", app.toast { page.submit("123456", "654321", "") })
        assertEquals("两次输入的新密码不一致", app.toast { page.submit("123456", "654321", "654312") })
        assertEquals("旧密码错误", app.toast { page.submit("000000", "654321", "654321") })
        // None of these refusals closes the page.
        assertFalse(page.isFinishing)
    }
}
