/*
 * Checks how ss and ssDisposable route a server reply to the view and to the callbacks. reply
 * builds a one-item Observable of HttpResult with a given code and message. run starts a
 * subscription, pumps the main looper until two hides are logged or five seconds pass, and returns
 * the log without the hide entries. The IView stub counts showLoading calls and logs everything
 * else. Each test then compares the exact sequence of messages and callback results.
 */
package com.elritra.common.extension

import android.app.Application
import android.os.Looper
import com.elritra.common.ui.base.IView
import com.elritra.common.utils.AppConfig
import com.example.hanniustaff.HttpResult
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The response rules of `ss`, which every request of the app goes through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RxExtTest {

    /**
     * Both the stub view and the callbacks write here. Tests clear log between sub-cases so each
     * assertion sees one request only.
     */
    private val log = mutableListOf<String>()
    private var shown = 0

    private val view = object : IView {
        override fun showLoading() { shown++ }
        override fun hideLoading() { log += "hide" }
        override fun showError(errorMsg: String) { log += "error:$errorMsg" }
        override fun showDefaultMsg(msg: String) { log += "msg:$msg" }
        override fun showMsg(msg: String) { log += "showMsg:$msg" }
    }

    /**
     * Gives AppConfig.instance the Robolectric application before each test, so code reached
     * through it has one.
     */
    @Before fun init() = AppConfig.instance.init(RuntimeEnvironment.getApplication())

    private fun reply(code: String, msg: String = "") =
        Observable.just(HttpResult("payload").apply { this.code = code; this.msg = msg })

    /** Runs until onComplete (the second hideLoading), then returns what reached the view and callbacks. */
    private fun run(start: () -> Unit): List<String> {
        start()
        val until = System.currentTimeMillis() + 5000
        // Two hides mark a finished request. The deadline keeps a reply that never completes from
        // hanging the test, and the assertion then fails on whatever was logged.
        while (log.count { it == "hide" } < 2 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return log.filter { it != "hide" }
    }

    @Test fun successReachesOnSuccessOtherCodesOnError() {
        assertEquals(listOf("ok:payload"), run {
            reply("SUCCESS").ss(null, view, false, { log += "ok:${it.data}" }, { log += "fail:${it.msg}" })
        })
        log.clear()
        // A code other than SUCCESS reaches the onError lambda with the reply's msg, and nothing
        // is shown on the view.
        assertEquals(listOf("fail:没有权限"), run {
            reply("FAIL", "没有权限").ss(null, view, false, { log += "ok:${it.data}" }, { log += "fail:${it.msg}" })
        })
    }

    @Test fun withoutOnErrorTheMsgOrTheFallbackIsShown() {
        // Without an onError lambda the reply's msg goes to showDefaultMsg. When msg is empty, the
        // view receives 稍后再试 instead.
        assertEquals(listOf("msg:库存不足"), run { reply("FAIL", "库存不足").ss(null, view, false) { log += "ok" } })
        log.clear()
        assertEquals(listOf("msg:稍后再试"), run { reply("FAIL").ss(null, view, false) { log += "ok" } })
    }

    @Test fun ssDisposableHidesItsLoadingOnceAnswered() {
        // With the loading flag true, showLoading runs once and hideLoading comes before the
        // success callback. That is why this loop waits for "ok" rather than two hides.
        reply("SUCCESS").ssDisposable(view, true, { log += "ok" })
        val until = System.currentTimeMillis() + 5000
        while ("ok" !in log && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(listOf(1, "hide", "ok"), listOf(shown) + log)
    }

    @Test fun code10001ReachesNeitherCallback() {
        assertEquals(emptyList<String>(), run {
            // Code 10001 calls neither lambda and sends the view nothing but hides, so the
            // filtered log is empty.
            reply("10001", "token").ss(null, view, false, { log += "ok" }, { log += "fail" })
        })
    }
}
