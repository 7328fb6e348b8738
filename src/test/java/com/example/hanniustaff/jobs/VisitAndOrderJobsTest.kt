package com.example.hanniustaff.jobs

import android.content.Context
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.amap.api.location.AMapLocation
import com.example.hanniustaff.R
import com.example.hanniustaff.jobs.ListScreens.list
import com.example.hanniustaff.jobs.ListScreens.page
import com.example.hanniustaff.jobs.ListScreens.rowWith
import com.example.hanniustaff.jobs.ListScreens.rows
import com.example.hanniustaff.jobs.ListScreens.screen
import com.example.hanniustaff.jobs.ListScreens.takePhoto
import com.example.hanniustaff.jobs.ListScreens.tap
import com.example.hanniustaff.jobs.ListScreens.toast
import com.elritra.common.utils.BUN
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.m
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.DaKaActivity
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.ui.activity.OrderDetialsActivity
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class VisitAndOrderJobsTest {
    @get:Rule val app = AppDriver()

    private fun assertShows(text: String, all: String) = assertTrue("\"$text\" not in: $all", text in all)

    /** D4 (外勤): the visit history, no address and no photo refused, then the photo uploaded and the clock-in listed. */
    @Config(qualifiers = "w360dp-h780dp")   // a phone's height: the map leaves room for the history
    @Test fun d4ClockInAVisitWithPhotoAndLocation() {
        val main = app.loginAs(2)
        tap(app.rowWith(main.window.decorView.list(), "鲜果超市"), "去拜访")
        val visit = app.follow(DaKaActivity::class.java)
        val history = visit.window.decorView.list()
        assertEquals(1, app.rows(history).size)
        tap(visit.window.decorView, "打卡")
        assertEquals("请选择打卡位置", toast())

        // AMap's client asks the platform for GPS updates, but under Robolectric a simulated fix never comes back from
        // it; the device's answer is handed to the listener it registered (the screen) as the client would.
        val lm = visit.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        app.idleUntil("the GPS request", 30_000) { shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        visit.onLocationChanged(AMapLocation("gps").apply {
            latitude = 23.135; longitude = 113.327; address = "广东省广州市天河区天河路1号"; errorCode = 0
        })
        assertShows("广东省广州市天河区天河路1号", app.screen(visit))
        tap(visit.window.decorView, "打卡")
        assertEquals("请上传照片", toast())

        visit.findViewById<View>(R.id.iv_img).performClick()
        app.takePhoto()
        tap(visit.window.decorView, "打卡")
        app.idleUntil("the clock-in") { toast() == "打卡成功" }
        assertEquals(2, app.rows(history) { it.size == 2 }.size)
        val added = StubServer.state.clockins.last()
        assertTrue(added.toString(), "upload/" in added["img"].toString() && added["lon"] == "113.327" && added["clock_id"] == "201")
    }

    /** D4: the photo goes to the upload host over TLS; an answer that is not its JSON (a gateway's error page) asks to try again, nothing is clocked in. */
    @Config(qualifiers = "w360dp-h780dp")
    @Test fun d4AnUploadGoesOverTlsAndAnErrorPageAnswerAsksToTryAgain() {
        tap(app.rowWith(app.loginAs(2).window.decorView.list(), "鲜果超市"), "去拜访")
        val visit = app.follow(DaKaActivity::class.java)
        val lm = visit.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        app.idleUntil("the GPS request", 30_000) { shadowOf(lm).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        visit.onLocationChanged(AMapLocation("gps").apply { address = "广东省广州市天河区天河路1号"; errorCode = 0 })
        visit.findViewById<View>(R.id.iv_img).performClick()
        app.takePhoto()
        val clockins = StubServer.state.clockins.size
        var sent: HttpUrl? = null
        OkHttpUtils.initClient(OkHttpClient.Builder().addInterceptor { c ->
            sent = c.request().url
            Response.Builder().request(c.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("<html><body>502 Bad Gateway</body></html>".toResponseBody("text/html".toMediaType())).build()
        }.build())
        try {
            tap(visit.window.decorView, "打卡")
            app.idleUntil("the message") { toast() == "请稍后重试" }
        } finally {
            OkHttpUtils.initClient(OkHttpClient())
        }
        assertEquals(clockins, StubServer.state.clockins.size)
        assertTrue("$sent", sent!!.isHttps)
    }

    /** D4 as the page of CommonActivity (baifang_daka; nothing in the app opens it): it opens with my visit history. */
    @Test fun d4VisitPageOpensWithTheHistory() {
        app.loginAs(2)
        val page = app.launch(CommonActivity::class.java, BUN().putString("title", "拜访打卡").putString("type", "baifang_daka").putString("id", "").putString("from_type", "").ok())
        app.settle()
        assertEquals("打卡时间：${LocalDate.now().minusDays(2)} 10:00", app.texts(app.row(page.window.decorView.list(), 1)))   // under the clock-in header
    }

    private fun hisOrders(): FanKuiActivity {
        val main = app.loginAs(7)
        tap(app.rowWith(main.window.decorView.list(), "鲜果超市"), "查看订单")
        app.follow(FanKuiActivity::class.java)
        return app.recreate() as FanKuiActivity   // rotated: each tab keeps its customer and status
    }

    /** D9 (客服): a customer's orders in progress and done, and its after-sales requests in four tabs. */
    @Test fun d9CustomerOrdersAndAfterSales() {
        val orders = hisOrders()
        assertShows("他的订单", app.screen(orders))
        val vp = orders.findViewById<ViewPager>(R.id.vp)
        assertShows("绿源农场 订单编号：DD1001 待揽收 客户姓名：陈先生 商品数量：4", app.rows(app.page(vp, 0).list()).single())
        assertShows("订单编号：DD1002 已完成", app.rows(app.page(vp, 1).list()).single())
        val inner = app.page(vp, 2).findViewById<ViewPager>(R.id.vp)
        val tabs = (0..3).map { t -> app.rows(app.page(inner, t).list()).map { it.substringBefore(" ", "") + " " + it.substringAfter(" ").substringBefore(" ") } }
        assertEquals(listOf(listOf("退货 客服待审核"), listOf("退货 已送达", "退货 待揽收", "换货 供应商待审核"),
            listOf("换货 供应商待审核"), listOf("退货 已送达", "退货 待揽收")), tabs)
    }

    /** D10 (客服): refuse in the list (an empty reason refused), approve in the detail; each reloads the 客服待审核 tab. */
    @Test fun d10ApproveOrRejectAnAfterSalesRequest() {
        // the customer files a second request in the customer app
        StubServer.state.refunds += m("id" to "506", "number" to "SH506", "order_id" to "1001", "goods_id" to "12", "step" to "1",
            "type" to "1", "refund_type" to "换货", "refund_reason" to "发错货", "time" to "2024-01-01 10:00")
        val pending = app.page(app.page(hisOrders().findViewById(R.id.vp), 2).findViewById(R.id.vp), 0).list()
        assertEquals(2, app.rows(pending) { it.size == 2 }.size)
        app.rowWith(pending, "换货").findViewById<View>(R.id.btn2).performClick()
        val reason = ShadowDialog.getLatestDialog().window!!.decorView
        tap(reason, "确定")
        assertEquals("请填写拒绝说明", toast())
        reason.findViewById<EditText>(R.id.et_content).setText("换货商品已售罄")
        tap(reason, "确定")
        app.idleUntil("the refusal") { toast() == "已拒绝" }
        app.rows(pending) { it.size == 1 && "退货" in it[0] }

        app.row(pending, 0).performClick()
        val detail = app.follow(CommonActivity::class.java)
        app.idleUntil("the request") { "包装破损" in app.screen(detail) }
        assertShows("客服待审核", app.screen(detail))
        assertShows("¥60.00", app.screen(detail))
        tap(detail.window.decorView, "同意")
        app.idleUntil("the approval") { toast() == "已同意" }
        assertEquals(View.GONE, detail.findViewById<View>(R.id.llll).visibility)
        detail.finish()
        app.rows(pending) { it.isEmpty() }
    }

    /** D11 (客服): an order's detail as the customer's order (type 6): amounts, points, coupon, payment, goods, receiver. */
    @Test fun d11OrderDetail() {
        val vp = hisOrders().findViewById<ViewPager>(R.id.vp)
        app.row(app.page(vp, 0).list(), 0).performClick()
        val order = app.follow(OrderDetialsActivity::class.java)
        app.idleUntil("the order") { "DD1001" in app.screen(order) }
        val shown = app.screen(order)
        for (t in listOf("待揽收", "红富士苹果", "5kg装", "海南香蕉", "¥226.00", "226", "¥5.00", "¥221.00", "微信支付", "上午送达", "陈先生", "广东省广州市天河区"))
            assertShows(t, shown)
        assertTrue(shown, "绿源农场" !in shown)
    }

    /** D12 (客服): the delivery trace of a finished order. */
    @Test fun d12DeliveryTrace() {
        val vp = hisOrders().findViewById<ViewPager>(R.id.vp)
        tap(app.row(app.page(vp, 1).list(), 0), "配送详情")
        app.follow(CommonActivity::class.java)
        val trace = app.rows(app.recreate().window.decorView.list())   // rotated: still this order's trace
        assertEquals(2, trace.size)
        assertShows("供应商已发货", trace[0])
        assertShows("订单已提交", trace[1])
    }
}
