package com.example.hanniustaff.net

import android.app.Application
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.example.hanniustaff.mvp.model.LoginModel
import com.example.hanniustaff.mvp.model.MyModel
import com.example.hanniustaff.mvp.model.TodayTaskModel
import com.example.hanniustaff.stubserver.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's own models reach the replacement backend through RetrofitManager and the proxy properties. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    @Before fun start() { StubServer.start(); SPUtil.init(RuntimeEnvironment.getApplication()) }
    @After fun stop() = StubServer.stop()

    private fun login(pass: String) = LoginModel().getData(RequestUtils.requestDataMap(mutableListOf("access_token", "account", "pass", "type"),
        mutableListOf(RequestUtils.AccessToken("common/login"), "13800000003", pass, "3"))).blockingFirst()

    @Test fun sorterLogsInAndSeesProfileAndTodaysPacks() {
        assertEquals("密码错误", login("wrong").msg)
        TokenUtils.saveToken(login("123456").apply { assertEquals("SUCCESS", code) }.data.token)

        val me = MyModel().getData(RequestUtils.AccessToken("staff/index")).blockingFirst().data.staff
        assertEquals("赵分拣 天河区,海珠区 王主管", "${me.name} ${me.town_name} ${me.manager_name}")

        val today = TodayTaskModel().getData(RequestUtils.requestDataMap(mutableListOf("access_token", "type", "finish", "page"),
            mutableListOf(RequestUtils.AccessToken("order/today"), "", "", 1))).blockingFirst().data
        assertEquals(listOf("DD1001 [] 2", "DD1005 [PK1005-1] 1"), today.list.map { "${it.number} ${it.pack_get} ${it.pack_get_no.size}" })
    }
}
