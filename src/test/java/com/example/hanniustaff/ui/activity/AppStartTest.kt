/*
 * Drives the real start from the splash to the main screen as identity 4 and checks both the order
 * of the settled screens and the titles of the main screen's tab bar.
 */
package com.example.hanniustaff.ui.activity

import com.example.hanniustaff.R
import com.example.hanniustaff.testsupport.AppDriver
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule val app = AppDriver()

    @Test fun splashWithoutLoginGoesToIdentitiesAndLoginReachesTheIdentitysTabs() {
        val screens = mutableListOf<String>()
        val main = app.loginAs(4) { screens += it.javaClass.simpleName }

        assertEquals(listOf("SplashActivity", "SelectIdentityActivity", "LoginActivity", "MainActivity"), screens)
        val tabs = main.findViewById<CommonTabLayout>(R.id.tab_layout)
        // Titles are read by index up to tabCount, so a tab added, removed or reordered changes
        // the list.
        assertEquals(listOf("首页", "订单", "我的"), (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
    }
}
