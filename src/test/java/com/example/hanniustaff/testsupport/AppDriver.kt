package com.example.hanniustaff.testsupport

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elritra.common.utils.AppConfig
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.ormutils.OrmUtils
import com.example.hanniustaff.R
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.ui.activity.LoginActivity
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.activity.SelectIdentityActivity
import com.example.hanniustaff.ui.activity.SplashActivity
import com.flyco.tablayout.CommonTabLayout
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * The host's part, as a JUnit rule (`@get:Rule val app = AppDriver()`): the replacement server runs and the app's
 * permissions are granted for each test; activities the app starts are built from their intents and set up;
 * a finished activity's result goes back to its starter; the main looper is idled while background threads work;
 * a screen the app starts is handed on once the requests it made are answered.
 */
class AppDriver : ExternalResource() {
    private class Screen(val controller: ActivityController<out Activity>, val starter: Screen?, val intent: Intent, val requestCode: Int) {
        var resumed = true
        val activity: Activity get() = controller.get()
    }

    private val screens = mutableListOf<Screen>()
    /** the app's requests (Retrofit hands each to RxJava as it is made): how many were made, how many are unanswered */
    private val made = AtomicInteger()
    private val unanswered = AtomicInteger()
    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The activity in front. */
    val top: Activity get() = screens.last().activity

    override fun before() {
        freshStatics()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        StubServer.start()
        RxJavaPlugins.setOnObservableAssembly { o -> if (o.javaClass.name.startsWith("retrofit2.")) counted(o) else o }
    }

    private fun counted(request: Observable<*>): Observable<*> {
        made.incrementAndGet()
        unanswered.incrementAndGet()
        val answered = AtomicBoolean()
        return request.doFinally { if (answered.compareAndSet(false, true)) unanswered.decrementAndGet() }
    }

    override fun after() {
        while (screens.isNotEmpty()) close(screens.removeAt(screens.size - 1))
        Glide.tearDown()
        RxJavaPlugins.setOnObservableAssembly(null)
        StubServer.stop()
    }

    /** Robolectric gives each test a fresh Application in the same class loader: statics the app fills once per process are pointed at it. */
    private fun freshStatics() {
        for ((cls, field) in listOf(SPUtil::class.java to "prefrence", OrmUtils::class.java to "liteOrm"))
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        SPUtil.init(app)
        AppConfig.instance.liteOrm = null
        AppConfig.instance.init(app)
    }

    /** Starts [cls] as the launcher would. */
    fun <T : Activity> launch(cls: Class<T>, extras: Bundle = Bundle()): T =
        show(Intent(app, cls).putExtras(extras), -1, cls)

    /** Waits until the app starts an activity, builds it from the intent, sets it up and returns it once it has the answers it asked for. */
    fun <T : Activity> follow(cls: Class<T>): T {
        idleUntil("an activity started") { shadowOf(app).peekNextStartedActivityForResult() != null }
        val next = shadowOf(app).nextStartedActivityForResult
        return show(next.intent, next.requestCode, cls).also { settle() }
    }

    /** Idles until every request the app made is answered and handled, and a pass of the main looper made no new one. */
    fun settle() {
        var seen = -1
        idleUntil("the answers to the app's requests") {
            val n = made.get()
            (unanswered.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle && n == seen).also { seen = n }
        }
    }

    /** The activity in front is re-created as on a rotation (its state saved and handed on); the new one once it has its answers. */
    fun recreate(): Activity {
        screens.last().controller.recreate()
        settle()
        return top
    }

    /** Answers the next started intent (camera, gallery, another app) with a result for the activity in front. */
    fun deliverResult(resultCode: Int, data: Intent? = null) {
        idleUntil("an activity started") { shadowOf(app).peekNextStartedActivityForResult() != null }
        shadowOf(top).receiveResult(shadowOf(app).nextStartedActivityForResult.intent, resultCode, data)
        idleUntil { true }
    }

    /** Idles the main looper (its clock runs 100 ms a pass) until [cond] holds; finished activities leave on the way. */
    fun idleUntil(what: String = "the condition", timeoutMs: Long = 15_000, cond: () -> Boolean) {
        repeat((timeoutMs / 20).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            returnResults()
            if (cond()) return
            Thread.sleep(20)
        }
        throw AssertionError("waited $timeoutMs ms for $what; in front: ${screens.lastOrNull()?.activity?.javaClass?.simpleName}")
    }

    /** Splash -> SelectIdentity (or from the [select] screen shown) -> taps the identity's card (1..8) -> Login. */
    fun openLogin(identity: Int, select: SelectIdentityActivity? = null, onScreen: (Activity) -> Unit = {}): LoginActivity {
        val screen = select ?: onScreen(launch(SplashActivity::class.java)).let { follow(SelectIdentityActivity::class.java).also(onScreen) }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        list.scrollToPosition(identity - 1)
        idleUntil("identity card $identity") { list.findViewHolderForAdapterPosition(identity - 1) != null }
        list.findViewHolderForAdapterPosition(identity - 1)!!.itemView.performClick()
        return follow(LoginActivity::class.java)
    }

    /**
     * Splash -> SelectIdentity (or [select]; taps the identity's card, 1..8) -> Login (types account and password, taps login) -> Main,
     * through the app's own code; [onScreen] sees each screen once it has settled.
     */
    fun loginAs(identity: Int, account: String = "1380000000$identity", password: String = "123456",
                select: SelectIdentityActivity? = null, onScreen: (Activity) -> Unit = {}): MainActivity {
        val login = openLogin(identity, select, onScreen)
        login.findViewById<EditText>(R.id.et_phone).setText(account)
        login.findViewById<EditText>(R.id.et_psw).setText(password)
        onScreen(login)
        login.findViewById<View>(R.id.bt_login).performClick()
        return follow(MainActivity::class.java).also(onScreen)
    }

    /** Row [i] of [list] as laid out on screen (scrolled to). */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        idleUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The texts of the shown TextViews under [v], in order, joined by spaces. */
    fun texts(v: View): String = when {
        v.visibility != View.VISIBLE -> ""
        v is TextView -> v.text.toString()
        v is ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotBlank() }.joinToString(" ")
        else -> ""
    }

    /** Taps tab [i] of the tab bar (R.id.tab_layout) of the activity in front. */
    fun tab(i: Int) {
        (top.findViewById<CommonTabLayout>(R.id.tab_layout).getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        idleUntil { true }
    }

    /** The fragment of type [T] the activity in front holds. */
    inline fun <reified T : Fragment> shown(): T = (top as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<T>().single()

    /** The message (toast) that [act] brings (Toast.makeText or CustomToast's own view). */
    fun toast(act: () -> Unit): String {
        val n = ShadowToast.shownToastCount()
        act()
        idleUntil("a message") { ShadowToast.shownToastCount() > n }
        return ShadowToast.getLatestToast().let { (it.view as? TextView)?.text?.toString() ?: ShadowToast.getTextOfLatestToast() }
    }

    private fun <T : Activity> show(intent: Intent, requestCode: Int, cls: Class<T>): T {
        check(intent.component?.className == cls.name) { "expected ${cls.simpleName}, the app started $intent" }
        val starter = screens.lastOrNull()?.takeIf { it.resumed }
        starter?.controller?.pause()
        val screen = Screen(Robolectric.buildActivity(cls, intent).setup(), starter, intent, requestCode)
        starter?.apply { controller.stop(); resumed = false }
        screens += screen
        idleUntil { true }
        return cls.cast(screen.activity)
    }

    /** Finished activities leave; one started for a result hands it to its starter, which comes back to the front. */
    private fun returnResults() {
        while (true) {
            val done = screens.lastOrNull { it.activity.isFinishing } ?: return
            screens.remove(done)
            val back = done.starter?.takeIf { it in screens }
            if (back != null && done.requestCode >= 0)
                shadowOf(back.activity).internalCallDispatchActivityResult(null, done.requestCode, shadowOf(done.activity).resultCode, shadowOf(done.activity).resultIntent)
            if (back != null && back === screens.last() && !back.activity.isFinishing) back.apply { controller.restart().resume(); resumed = true }
            close(done)
        }
    }

    private fun close(screen: Screen) {
        if (screen.resumed) screen.controller.pause().stop()
        screen.controller.destroy()
    }
}
