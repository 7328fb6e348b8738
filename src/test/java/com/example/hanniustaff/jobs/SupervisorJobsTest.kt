/*
 * Runs the supervisor's jobs, logged in as identity 1, using the helpers inherited from JobHands.
 * k1 assigns delivery areas from the staff page, and k2 checks today's sorting and delivery
 * progress on the Home3Fragment pages. k3 and k4 work on the staff lists opened from 个人中心 through
 * staffList(). Expected values read after a load are passed to shows as lambdas, and assertEquals
 * is used where the rows are already found.
 */
package com.example.hanniustaff.jobs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.ui.widget.TitleBar
import com.example.hanniustaff.R
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.fragment.Home3Fragment
import com.example.hanniustaff.ui.fragment.HomePersonnelManagementFragment
import com.example.hanniustaff.ui.fragment.MyFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs K1-K4 as the supervisor (identity 1) runs them. */
@RunWith(RobolectricTestRunner::class)
class SupervisorJobsTest : JobHands() {

    @Test fun k1_staffAndTheirAreas_areasAssigned() {
        val staff = app.loginAs(1).frag<HomePersonnelManagementFragment>().requireView()
        val sorters = list(page(staff, 0))
        shows(listOf("赵分拣", "冯售后")) { sorters.texts(R.id.tv_persion_name) }
        assertEquals(listOf("天河区", "海珠区"), sorters.row("赵分拣").areas())
        val drivers = list(page(staff, 1))
        val driver = drivers.row("周配送")
        // tv_work is hidden for this driver. The line's own comment marks that as resting.
        assertEquals(View.GONE, driver.findViewById<View>(R.id.tv_work).visibility)   // resting
        driver.click(R.id.tv_do)                                                         // 指派
        val areas = dialogWith(R.id.recyclerView).findViewById<RecyclerView>(R.id.recyclerView)
        shows(listOf("天河区", "海珠区", "禅城区", "物流订单")) { areas.texts(R.id.tv_zhipai_area) }
        // Each area offers a count of 2, and the logistics entry 2000.
        assertEquals(listOf("(2)", "(2)", "(2)", "(2000)"), areas.texts(R.id.tv_zhipai_num))
        areas.row("海珠区").performClick()
        areas.row("禅城区").performClick()
        assertEquals("设置成功", app.toast { dialogWith(R.id.tv_confirm).findViewById<View>(R.id.tv_confirm).performClick() })
        // After confirming, 周配送's row lists 天河区 and 禅城区, read again through a fresh row lookup.
        shows(listOf("天河区", "禅城区")) { drivers.row("周配送").areas() }
    }

    @Test fun k2_todaysSortingAndDeliveryProgress() {
        val main = app.loginAs(1)
        app.tab(1)
        val today = main.frag<Home3Fragment>().requireView()
        val sorting = page(today, 0).requireView()
        shows("今日待分拣：5件") { sorting.text(R.id.tv_today_has_work) }
        val towns = sorting.findViewById<RecyclerView>(R.id.recyclerView)
        // The per-town waiting counts 2 + 1 + 2 add up to the 5 in the page's header.
        assertEquals(listOf("天河区 待分拣：2件 分拣员：1人", "海珠区 待分拣：1件 分拣员：1人", "禅城区 待分拣：2件 分拣员：0人"),
            towns.rows().map { listOf(R.id.tv_start_name, R.id.tv_time_today, R.id.tv_peopple_num).joinToString(" ") { id -> it.text(id) } })
        synchronized(StubServer.state) {                                                // 已分拣, its answer still on the way:
            sorting.click(R.id.tv_today_work_complete)                                  // the old rows are gone, none stale
            app.idleUntil { true }
            assertEquals(emptyList<View>(), towns.rows())
        }
        // Once the lock is released, the answer arrives: one piece sorted in 天河区 and none in 海珠区.
        shows(listOf("今日分拣：1件", "今日分拣：0件")) { towns.texts(R.id.tv_num_today) }
        assertEquals("今日已分拣1件", sorting.text(R.id.tv_today_has_work))
        val delivery = page(today, 1).requireView()
        shows("今日待配送：6件") { delivery.text(R.id.tv_today_has_work) }
    }

    @Test fun k3_staffListWithDelete() {
        val sorters = staffList(R.id.line_kehu)                                        // 分拣员管理
        shows(listOf("赵分拣", "冯售后")) { sorters.texts(R.id.tv_name) }
        assertEquals("删除成功", app.toast { sorters.row("冯售后").click(R.id.tv_delete) })
        shows(listOf("赵分拣")) { sorters.texts(R.id.tv_name) }
    }

    @Test fun k4_addStaff_eachEmptyFieldTold_newMemberListed() {
        val drivers = staffList(R.id.line_tuijian)                                     // 配送员管理
        shows(listOf("周配送")) { drivers.texts(R.id.tv_name) }
        app.top.findViewById<TitleBar>(R.id.titleBar).tvRight.performClick()          // 添加配送员
        val add = app.follow(CommonActivity::class.java)
        val commit = { app.toast { add.findViewById<View>(R.id.bt_commit).performClick() } }
        // Each commit is made while the next field is still empty, so the four toasts arrive in
        // field order (name, phone, account, password) before that field is filled.
        for ((field, value, told) in listOf(Triple(R.id.et_name, "陈新", "请输入姓名"), Triple(R.id.et_phone, "13800000010", "请输入手机号"),
                Triple(R.id.et_account, "13800000006", "请输入账号"), Triple(R.id.et_psw, "123456", "请输入密码"))) {
            assertEquals(told, commit())
            add.findViewById<EditText>(field).setText(value)
        }
        // Account 13800000006 already belongs to someone, so the add is refused until the account
        // is changed.
        assertEquals("该账号已存在", commit())
        add.findViewById<EditText>(R.id.et_account).setText("13800000010")
        assertEquals("添加成功", commit())
        shows(listOf("周配送", "陈新")) { drivers.texts(R.id.tv_name) }
        // The list's root is the top window again, so the add screen has closed and the staff list
        // is in front.
        assertEquals(drivers.rootView, app.top.window.decorView)
    }

    /** 个人中心 → the staff list of the row [line] */
    private fun staffList(line: Int): RecyclerView {
        val main = app.loginAs(1)
        app.tab(2)
        main.frag<MyFragment>().requireView().click(line)
        return app.follow(CommonActivity::class.java).findViewById(R.id.recyclerView)
    }

    /**
     * Area names listed in a staff row's nested childRv list.
     */
    private fun View.areas() = findViewById<RecyclerView>(R.id.childRv).texts(R.id.tv_child_name)
}
