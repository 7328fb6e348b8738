/*
 * Checks the app from process start to logout. The start-up tests cover the upgrade dialog set up
 * at start, the registered push receiver and service, and splash routing with a saved login or a
 * denied permission. The remaining tests cover the eight identity cards and the login screen, each
 * identity's bottom tabs and pages, and the settings screen. Screens are reached through the
 * AppDriver rule, and stored state is read back through SPUtil and TokenUtils after each login,
 * logout or launch. Lists are compared as whole strings, so a changed label or order fails the
 * test.
 */
package com.example.hanniustaff.jobs

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.example.hanniustaff.MyApp
import com.example.hanniustaff.R
import com.example.hanniustaff.service.MyJCommonService
import com.example.hanniustaff.service.MyJPushMessageReceiver
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.activity.SelectIdentityActivity
import com.example.hanniustaff.ui.activity.SplashActivity
import com.example.hanniustaff.ui.fragment.Home2Fragment
import com.example.hanniustaff.ui.fragment.Home3Fragment
import com.example.hanniustaff.ui.fragment.HomeFragment
import com.example.hanniustaff.ui.fragment.HomePersonnelManagementFragment
import com.example.hanniustaff.ui.fragment.MyFragment
import com.example.hanniustaff.ui.fragment.MyOrderFragment
import com.example.hanniustaff.ui.fragment.OrderFragment
import com.example.hanniustaff.ui.fragment.ScanFragment
import com.example.hanniustaff.ui.fragment.TodayTaskFragment
import com.example.hanniustaff.ui.widget.NormalMineLineView
import com.flyco.tablayout.CommonTabLayout
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * Reads each bottom tab's title in tab order, so a whole tab bar can be compared against one
 * expected list.
 */
private fun MainActivity.tabs() = findViewById<CommonTabLayout>(R.id.tab_layout).let { t -> (0 until t.tabCount).map { t.getTitleView(it).text.toString() } }

@RunWith(RobolectricTestRunner::class)
class StartupJobsTest {
    @get:Rule val app = AppDriver()

    @Test fun a1_appStartSetsUpTheUpgradeDialog() {
        // The application object that Robolectric created is the one MyApp exposes as its context.
        assertSame(app.app, MyApp.context)
        assertEquals(R.layout.upgrade_dialog, Beta.upgradeDialogLayoutId)
        assertTrue(Beta.enableNotification && MainActivity::class.java in Beta.canShowUpgradeActs)
        val dialog = LayoutInflater.from(app.app).inflate(Beta.upgradeDialogLayoutId, null)
        // The dialog listener is driven by hand with a built UpgradeInfo, because no upgrade check
        // runs here. With versionName 1.0.24, the info view is expected to read V1.0.24.
        Beta.upgradeDialogLifecycleListener.onResume(app.app, dialog, UpgradeInfo(null).apply { versionName = "1.0.24" })
        assertEquals(listOf("V1.0.24", "残忍拒绝"), listOf("beta_upgrade_info", "beta_cancel_button").map { dialog.findViewWithTag<TextView>(it).text.toString() })
    }

    @Test fun a2_pushReceiverAndServiceAreRegistered() {
        val push = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.app.packageName)
        // single() fails unless exactly one receiver matches the push action with the app's
        // package as category.
        val receiver = shadowOf(app.app).getReceiversForIntent(push).single() as MyJPushMessageReceiver
        app.app.sendBroadcast(push)
        // The wait ends once the receiver holds a pending result from the delivered broadcast.
        app.idleUntil("the push delivered") { receiver.pendingResult != null }
        val service = Intent("cn.jiguang.user.service.action").setPackage(app.app.packageName)
        // resolveService returns null when nothing matches, so the !! fails the test if the
        // service is not declared.
        assertEquals(MyJCommonService::class.java.name, app.app.packageManager.resolveService(service, 0)!!.serviceInfo.name)
    }

    @Test fun a3_splashOpensIdentitiesWithoutALoginAndMainWithASavedOne() {
        app.loginAs(6)
        // The invite code is blanked before launching, so the YQ0006 read afterwards shows it was
        // fetched and stored again on the way to MainActivity.
        SPUtil.putString("user_invite_code", "")
        app.launch(SplashActivity::class.java)
        assertEquals(listOf("订单", "扫一扫", "个人中心"), app.follow(MainActivity::class.java).tabs())
        assertEquals("YQ0006", SPUtil.getString("user_invite_code"))
    }

    @Test fun a3_aDeniedPermissionClosesSplashWithItsMessage() {
        shadowOf(app.app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = app.launch(SplashActivity::class.java)
        val asked = shadowOf(splash).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), asked.requestedPermissions.toList())
        // The permission answer is delivered by hand as DENIED for the one permission that was
        // requested.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("请到设置页面允许相应权限再打开应用", ShadowToast.getTextOfLatestToast())
        assertTrue(splash.isFinishing)
        // generateSequence drains every started intent until null, and none may target the app's
        // own package.
        assertTrue(generateSequence { shadowOf(app.app).nextStartedActivity }.none { it.component?.packageName == app.app.packageName })
    }

    @Test fun a4_eightIdentityCardsATapOpensLoginWithItsTypeBackTwiceExits() {
        app.launch(SplashActivity::class.java)
        val select = app.follow(SelectIdentityActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.recyclerView)
        // Each card is scrolled into view before it is read, because
        // findViewHolderForAdapterPosition returns null for positions not laid out.
        val cards = (0..7).map { i ->
            list.scrollToPosition(i)
            app.idleUntil { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_identity).text.toString()
        }
        assertEquals(listOf("我是主管", "我是外勤", "我是分拣员", "我是采购员", "我是揽货员", "我是配送员", "我是客服", "我是高管"), cards)

        // Card 5 is the fifth in the list above, 我是揽货员. Its type is stored as post_lanhuo and
        // passed to login as "5".
        val login = app.openLogin(5, select = select)
        assertEquals("post_lanhuo" to "5", SPUtil.getString("user_info_type") to login.intent.getStringExtra("type"))
        assertEquals(R.mipmap.ic_login_4, shadowOf(login.findViewById<ImageView>(R.id.iv_login_logo).drawable).createdFromResId)
        login.findViewById<TitleBar>(R.id.titleBar).imgLeft.performClick()
        app.idleUntil("back at the identities") { app.top === select }

        // The first back press only shows the toast and keeps the screen, and the second one
        // finishes it.
        val back = { select.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)) }
        assertEquals("再按一次退出程序", app.toast { back() })
        assertFalse(select.isFinishing)
        back()
        assertTrue(select.isFinishing)
    }

    @Test fun a5_loginSavesTheLoginDataAndOpensMain() {
        app.loginAs(2)
        assertEquals(listOf("13800000002", "", "13800000002", "李外勤", "YQ0002"),   // no password kept
            listOf("login_phone", "kogin_psw", "user_info_phone", "user_info_nick_name", "user_invite_code").map { SPUtil.getString(it) })
        assertTrue(SPUtil.getString("user_info_avatar")!!.endsWith("img/s2.png") && TokenUtils.getToken().isNotEmpty())
    }

    @Test fun a5_loginChecksEmptyFieldsAndShowsTheServersMessage() {
        val login = app.openLogin(4)
        // Sets both fields, taps login and returns the toast text, so each case reads as one call.
        fun submit(phone: String, psw: String) = app.toast {
            login.findViewById<TextView>(R.id.et_phone).text = phone
            login.findViewById<TextView>(R.id.et_psw).text = psw
            login.findViewById<TextView>(R.id.bt_login).performClick()
        }
        assertEquals("请输入手机号", submit("", "123456"))
        assertEquals("请输入密码", submit("13800000004", ""))
        // A wrong password reaches the server, which answers 密码错误, and the login screen stays on
        // top.
        assertEquals("密码错误", submit("13800000004", "654321"))
        assertSame(login, app.top)
    }

    @Test fun a6_eachIdentitysTabsSwitchPagesAndTheExitEventReturnsToIdentities() {
        val my = MyFragment::class.java
        // Entry i holds the tab titles and page fragments expected for identity i + 1, in tab
        // order.
        val shells = listOf(
            listOf("人员管理" to HomePersonnelManagementFragment::class.java, "今日工作" to Home3Fragment::class.java, "个人中心" to my),
            listOf("首页" to HomeFragment::class.java, "我的" to my),
            listOf("扫码分拣" to ScanFragment::class.java, "今日工作" to TodayTaskFragment::class.java, "个人中心" to my),
            listOf("首页" to HomeFragment::class.java, "订单" to OrderFragment::class.java, "我的" to my),
            listOf("扫一扫" to ScanFragment::class.java, "今日工作" to TodayTaskFragment::class.java, "个人中心" to my),
            listOf("订单" to MyOrderFragment::class.java, "扫一扫" to ScanFragment::class.java, "个人中心" to my),
            listOf("首页" to HomeFragment::class.java, "我的" to my),
            listOf("首页" to Home2Fragment::class.java, "我的" to my))
        // Null on the first round. Afterwards it holds the identity screen reached at the end of
        // the previous round, which is passed into the next loginAs.
        var select: SelectIdentityActivity? = null
        shells.forEachIndexed { i, shell ->
            val main = app.loginAs(i + 1, select = select)
            assertEquals(shell.map { it.first }, main.tabs())
            val bar = main.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup
            // Tabs are clicked from last to first, so every click switches pages, including the
            // final one back to the first tab.
            for ((t, page) in shell.map { it.second }.withIndex().reversed()) {
                bar.getChildAt(t).performClick()
                // Exactly one fragment may be visible, and it must be of the expected class.
                app.idleUntil("${page.simpleName} shown") { main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass } == listOf(page) }
            }
            main.finish()
            app.idleUntil { true }
            // no identity stored: MainActivity posts itself the exit event and goes back to identity selection
            SPUtil.putString("user_info_type", "")
            app.launch(SplashActivity::class.java)
            app.follow(MainActivity::class.java)
            select = app.follow(SelectIdentityActivity::class.java)
        }
    }

    @Test fun a7_logoutFromSettingsReturnsToIdentitiesAndForgetsTheLogin() {
        app.open(app.mine(8), R.id.line_setting).findViewById<TextView>(R.id.bt_exit).performClick()
        app.follow(SelectIdentityActivity::class.java)
        // Logout clears the token and phone but keeps the chosen identity type.
        assertEquals(listOf("", "", "post_gaoguan"), listOf(TokenUtils.getToken(), SPUtil.getString("user_info_phone"), SPUtil.getString("user_info_type")))
        app.launch(SplashActivity::class.java)
        // With no token, splash goes to the identity screen rather than MainActivity.
        app.follow(SelectIdentityActivity::class.java)
    }

    @Test fun a8_a9_settingsShowVersionReachTheUpgradeCheckAndClearTheCache() {
        // 1 shl 20 is 1,048,576 bytes, which the settings show as 1.00MB (1,048,576 / 1024 /
        // 1024).
        val cached = File(app.app.cacheDir, "pictures/a.jpg").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(1 shl 20)) }
        val settings = app.open(app.mine(1), R.id.line_setting)
        val version = settings.findViewById<NormalMineLineView>(R.id.ll_check_version)
        assertEquals("版本1.0.23", version.tv_normal_value.text)
        // Bugly is the upgrade host: with no strategy from its server (unreachable here) checkUpgrade fails inside Bugly,
        // which prints the failure; nothing shows and the settings stay in front
        val toasts = ShadowToast.shownToastCount()
        val trace = ByteArrayOutputStream()
        val err = System.err
        // stderr is redirected to capture the stack trace Bugly prints, and finally restores it
        // even if the click throws.
        System.setErr(PrintStream(trace, true))
        try { version.performClick() } finally { System.setErr(err) }
        app.idleUntil { true }
        assertTrue(trace.toString().contains("at com.tencent.bugly.beta.Beta.checkUpgrade"))
        // No toast was added and no other screen opened, so the failed check leaves the settings
        // in front.
        assertTrue(toasts == ShadowToast.shownToastCount() && app.top === settings)

        val cache = settings.findViewById<NormalMineLineView>(R.id.ll_clear_cache)
        assertEquals("1.00MB", cache.tv_normal_value.text)
        assertEquals("清除成功", app.toast { cache.performClick() })
        // Clearing the cache deletes the file written at the start of the test.
        assertFalse(cached.exists())
    }
}
