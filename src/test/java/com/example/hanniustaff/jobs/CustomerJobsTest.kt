/*
 * Robolectric tests that drive the logged-in app through customer and supplier jobs: lists
 * filtered by keyword and by area, a shop's detail tabs and dial, the invite forms, and the lists
 * of one's own invites. Each test logs in through the AppDriver rule, acts on real views by clicks
 * and typed text, then waits until the expected rows, toast or stub server state appear. The
 * invite helpers turn the form's checks into ordered steps: each step submits, expects one
 * validation message, then fills the field that message asked for, so the steps must follow the
 * form's own check order.
 */
package com.example.hanniustaff.jobs

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.elritra.common.utils.SPUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.example.hanniustaff.R
import com.example.hanniustaff.jobs.ListScreens.list
import com.example.hanniustaff.jobs.ListScreens.page
import com.example.hanniustaff.jobs.ListScreens.pickArea
import com.example.hanniustaff.jobs.ListScreens.rowWith
import com.example.hanniustaff.jobs.ListScreens.rows
import com.example.hanniustaff.jobs.ListScreens.screen
import com.example.hanniustaff.jobs.ListScreens.takePhoto
import com.example.hanniustaff.jobs.ListScreens.tap
import com.example.hanniustaff.jobs.ListScreens.toast
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.InviteSuppliersActivity
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.activity.ShopDetialsActivity
import com.example.hanniustaff.ui.widget.NormalLineEtView
import com.example.hanniustaff.ui.widget.WidgetCommomSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CustomerJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own AppDriver.
     */
    @get:Rule val app = AppDriver()

    /**
     * A getter, not a stored value: each access searches the activity's views again.
     */
    private val MainActivity.search get() = findViewById<WidgetCommomSearchView>(R.id.searchView)
    private val MainActivity.home get() = window.decorView.list()

    /**
     * The reload that the commit starts is not awaited here; callers wait through app.rows with a
     * condition on the rows.
     */
    private fun searchFor(main: MainActivity, keyword: String) {
        main.search.etView.setText(keyword)
        main.search.tvCommit.performClick()
    }

    /**
     * The failure message prints the whole row text, so a mismatch shows what the row actually
     * read.
     */
    private fun assertShows(text: String, all: String) = assertTrue("\"$text\" not in: $all", text in all)

    /** D1 (外勤): my customers, by keyword (an empty one is refused, clearing the box reloads) and by area (regions fetched when none are cached). */
    @Test fun d1MyCustomersByKeywordAndArea() {
        val main = app.loginAs(2)
        // The lambda is the condition the rows must meet; the third row is the shop checked below.
        val all = app.rows(main.home) { it.size == 3 }
        assertShows("鲜果超市 13900000001 广东省广州市天河区天河路1号 最近拜访：", all[2])
        assertShows("去拜访", all[2])
        // The total is the sum of those two orders, 226.00 + 180.00 = 406.00, shown beside the
        // order count 2.
        assertShows("406.00 累计流水 2 累计订单", all[2])   // its two orders: ¥226.00 and ¥180.00
        // Committing with the box still empty must give the refusal toast instead of a search.
        main.search.tvCommit.performClick()
        assertEquals("请输入搜索关键字", toast())
        searchFor(main, "超市")
        app.rows(main.home) { it.size == 1 && "鲜果超市" in it[0] }

        // Emptied before the area button is tapped, so the picker has no cached regions and must
        // fetch them.
        SPUtil.putString("llllll", "")   // this device has no region list cached
        main.findViewById<View>(R.id.selectAddress).performClick()
        app.pickArea(0, 0, 1)
        assertShows("广东省广州市海珠区", app.screen(main))
        // Emptying the keyword reloads the list with only the area filter, which leaves the one
        // shop in that district.
        main.search.etView.setText("")
        app.rows(main.home) { it.size == 1 && "好邻居便利店" in it[0] }
    }

    /** D2 (采购): suppliers with their deposit state, by keyword and by area; a failed answer shows its message and the error view. */
    @Test fun d2SuppliersByKeywordAndArea() {
        val main = app.loginAs(4)
        // The two suppliers differ in deposit state: the first has not paid, the second has.
        val all = app.rows(main.home) { it.size == 2 }
        assertShows("金穗粮油 何经理", all[0])
        assertShows("13700000012 广东省佛山市禅城区季华路20号 未缴纳保证金", all[0])
        assertShows("已缴纳保证金", all[1])
        searchFor(main, "绿源")
        app.rows(main.home) { it.size == 1 && "绿源农场" in it[0] }
        main.findViewById<View>(R.id.selectAddress).performClick()
        // The area is picked while the keyword is still set; clearing the keyword next leaves only
        // the area filter.
        app.pickArea(0, 1, 0)
        main.search.etView.setText("")
        app.rows(main.home) { it.size == 1 && "金穗粮油" in it[0] }

        // the list asks for its next page as its last row shows; that answer comes first
        app.idleUntil("the last page") { (main.home.adapter as BaseQuickAdapter<*, *>).loadMoreModule.loadMoreStatus == LoadMoreStatus.End }
        // This must come after the last page has loaded; otherwise the failing answer would belong
        // to that page and not to the search below.
        StubServer.state.sessions.clear()   // the server ended the session
        searchFor(main, "金穗")
        // Both the server's message as a toast and the list's failure text are polled, since the
        // answer arrives asynchronously.
        app.idleUntil("the error") { toast() == "请先登录" && "加载失败" in app.screen(main) }
    }

    /** D3 (客服): a shop's details, its footprints and favourites tabs, the dial. */
    @Test fun d3ShopDetailsFootprintsFavouritesAndDial() {
        val main = app.loginAs(7)
        app.rowWith(main.home, "鲜果超市").performClick()
        val shop = app.follow(ShopDetialsActivity::class.java)
        // The details load after the activity starts, so the test waits for the phone number
        // before reading the screen.
        app.idleUntil("the shop") { "13900000001" in app.screen(shop) }
        assertShows("鲜果超市 13900000001 广东省广州市天河区天河路1号", app.screen(shop))
        val vp = shop.findViewById<ViewPager>(R.id.viewPager)
        // The pager's first tab must list all three goods in this order with price and unit, the
        // second tab only the apple box.
        assertEquals(listOf("红富士苹果 88.00 /箱", "海南香蕉 25.00 /串", "东北大米 60.00 /袋"), app.rows(app.page(vp, 0).list()) { it.size == 3 })
        assertEquals(listOf("红富士苹果 88.00 /箱"), app.rows(app.page(vp, 1).list()))
        assertEquals(View.GONE, shop.findViewById<View>(R.id.iv_address).visibility)
        shop.findViewById<View>(R.id.tv_shop_mobile).performClick()
        // Robolectric records started intents instead of launching them; the next one must be a
        // dial intent carrying the shop's number.
        val dial = shadowOf(app.app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:13900000001", dial.action to dial.dataString)
    }

    /**
     * Writes into the value box of a labelled form row; the same row id stands for different
     * fields in the customer and supplier forms, as the messages paired with it show.
     */
    private fun InviteSuppliersActivity.field(id: Int, text: String) = findViewById<NormalLineEtView>(id).tvValue.setText(text)

    /** taps 提交 and expects [msg] */
    private fun InviteSuppliersActivity.commit(msg: String) {
        tap(window.decorView, "提交")
        app.idleUntil("\"$msg\"; saw ${toast()}") { toast() == msg }
    }

    /**
     * Waits until the region entry has content, so the area picker used by place() has regions to
     * offer; the invite form opens from the search bar's right-hand text.
     */
    private fun openInvite(main: MainActivity): InviteSuppliersActivity {
        app.idleUntil("the region list the home page fetched") { SPUtil.getString("llllll", "").isNotEmpty() }
        main.search.rightTv.performClick()
        return app.follow(InviteSuppliersActivity::class.java)
    }

    /** for each check in its order: taps 提交, expects its message, then fills what it asks for */
    private fun InviteSuppliersActivity.checks(vararg steps: Pair<String, () -> Unit>) = steps.forEach { (msg, fill) -> commit(msg); fill() }

    /**
     * The first two checks of both invite forms, area then street address, meant to be spread into
     * checks(). City index 1 gives 佛山市禅城区 in D5 and index 0 gives 广州市天河区 in D6, as their
     * assertions show.
     */
    private fun InviteSuppliersActivity.place(city: Int, address: String) = arrayOf<Pair<String, () -> Unit>>(
        "请选择所在区域" to { findViewById<View>(R.id.ll_address).performClick(); app.pickArea(0, city, 0) },
        "请输入详细地址" to { findViewById<EditText>(R.id.et_shop_address).setText(address) })

    /**
     * Opens the 我的 tab, taps the named entry and returns the rows of the CommonActivity list once
     * more than two show.
     */
    private fun myInvites(main: MainActivity, row: String): List<String> {
        tap(main.window.decorView, "我的")
        // A wait whose condition is met at once, giving the tab switch a chance to settle before
        // the next tap.
        app.idleUntil { true }
        tap(main.window.decorView, row)
        return app.rows(app.follow(CommonActivity::class.java).window.decorView.list()) { it.size > 2 }
    }

    /** D5 (外勤): each check in its order, the invite, then the customer listed in D7 (我邀请的客户: the reason shows for a refused one). */
    @Test fun d5InviteACustomerThenListedInMyInvites() {
        val main = app.loginAs(2)
        val invite = openInvite(main)
        assertShows("邀请客户 我的邀请码： YQ0002 复制", app.screen(invite))
        // The customer form checks area, address, name, then phone; a step out of this order would
        // meet a different message and time out.
        invite.checks(*invite.place(1, "同济路9号"),
            "请输入客户姓名" to { invite.field(R.id.ll3, "惠民果蔬") },
            "请输入客户电话" to { invite.field(R.id.ll4, "13900000009") })
        invite.commit("邀请成功")
        // A successful invite closes the form.
        assertTrue(invite.isFinishing)

        // The returned rows are not used: the list is read again after the activity is recreated.
        myInvites(main, "我邀请的客户")
        val rows = app.rows(app.recreate().window.decorView.list()) { it.size > 2 }   // rotated: still my customers
        assertShows("惠民果蔬 广东省佛山市禅城区同济路9号 待审核", rows[0])
        assertShows("好邻居便利店 广东省广州市海珠区江南大道88号 未通过", rows[2])
        assertShows("营业执照不清晰", rows[2])
        // An approved invite shows its state but no refusal reason.
        assertTrue(rows[3], !rows[3].contains("营业执照") && "已通过" in rows[3])
    }

    /** D6 (采购): each check in its order, brands from the server picked in one dialog, licence and logo uploaded, a refused account, then the supplier listed in D7. */
    @Test fun d6InviteASupplierThenListedInMyInvites() {
        val main = app.loginAs(4)
        val invite = openInvite(main)
        // The supplier form checks area, address, contact, phone, account, password, then supplier
        // name.
        invite.checks(*invite.place(0, "体育西路5号"),
            "请输入联系人姓名" to { invite.field(R.id.ll4, "马经理") },
            "请输入手机号码" to { invite.field(R.id.ll5, "13700000013") },
            "请输入店铺账户" to { invite.field(R.id.ll1, "13700000001") },
            "请输入密码" to { invite.field(R.id.ll2, "abc123") },
            "请输入供应商名称" to { invite.field(R.id.ll3, "天河鲜果行") })
        // Choosing 通货 makes a brand choice required.
        tap(invite.window.decorView, "通货")
        invite.commit("请选择代理品牌")
        tap(invite.window.decorView, "选择品牌")
        val brands = ShadowDialog.getLatestDialog().window!!.decorView
        // Each brand row's text is cut at its first space to keep only the name.
        assertEquals(listOf("绿源", "金穗", "鲜丰"), app.rows(brands.list()).map { it.substringBefore(" ") })
        app.rowWith(brands.list(), "金穗").performClick()
        tap(brands, "取消")
        // Cancel must discard the tap on 金穗, so the reopened dialog shows that row unselected.
        tap(invite.window.decorView, "选择品牌")   // opened again: its rows show what was chosen (nothing yet)
        val again = ShadowDialog.getLatestDialog().window!!.decorView
        val mark = app.rowWith(again.list(), "金穗").findViewById<ImageView>(R.id.tv_zhipai_choice)
        // Comparing the drawable's resource id proves which icon the row shows.
        assertEquals(R.mipmap.ic_select_normal, shadowOf(mark.drawable).createdFromResId)
        app.rowWith(again.list(), "金穗").performClick()
        tap(again, "确定")
        assertShows("选择品牌 金穗", app.screen(invite))
        assertTrue("a picker left open", ShadowDialog.getShownDialogs().none { it.isShowing })
        // Switching to 代理 replaces the brand choice with a typed brand name and a logo.
        tap(invite.window.decorView, "代理")
        invite.commit("请填写品牌名称")
        invite.findViewById<NormalLineEtView>(R.id.ll_pinpai).tvValue.setText("天河")
        invite.commit("请上传品牌logo")

        // Both pictures go through the 拍照 option of the picker dialog.
        invite.findViewById<View>(R.id.iv_select_pic).performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "拍照")
        app.takePhoto()
        invite.findViewById<View>(R.id.iv_select_pic_icon).performClick()
        tap(ShadowDialog.getLatestDialog().window!!.decorView, "拍照")
        app.takePhoto()
        // The account 13700000001 already exists on the stub server, so submission is refused
        // until another account is typed.
        invite.commit("该店铺账户已存在")
        invite.field(R.id.ll1, "13700000003")
        invite.commit("邀请成功")
        // The new store is the last one the stub holds; both its image fields must hold upload
        // paths, so the pictures were uploaded before submit.
        val added = StubServer.state.stores.last()
        assertTrue(added.toString(), "upload/" in added["yyzz"].toString() && "upload/" in added["brand_img"].toString())

        val rows = myInvites(main, "我邀请的供应商")
        // The newest invite comes first and awaits review; the second row shows an unpaid deposit.
        assertShows("天河鲜果行 广东省广州市天河区体育西路5号 待审核", rows[0])
        assertShows("保证金未缴纳", rows[1])
    }

    /** D8 (外勤): my customers' agency applications. */
    @Test fun d8CustomerAgencyApplications() {
        val main = app.loginAs(2)
        tap(main.window.decorView, "我的")
        app.idleUntil { true }
        tap(main.window.decorView, "客户申请")
        // The agency applications open in a CommonActivity; one row holds brand, area and applying
        // time.
        val rows = app.rows(app.follow(CommonActivity::class.java).window.decorView.list())
        assertEquals(1, rows.size)
        assertShows("鲜果超市 13900000001 申请代理品牌：绿源 代理区域：广东省广州市天河区 申请时间：", rows[0])
    }
}
