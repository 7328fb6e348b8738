/*
 * Logs in through AppDriver's real screen sequence and, for each screen once it has settled, lays
 * out its window at a fixed pixel size, prints its visible view tree with ids and texts, and saves
 * a PNG of it. The counter shared by the calls of show numbers the files in the order the screens
 * appear, so the Splash shot comes first.
 */
package com.example.hanniustaff.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.hanniustaff.testsupport.AppDriver
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app start (not a test: run by AppMain): SplashActivity with the permissions granted, identity selection and
 * login with the seeded account of identity -Dstart.identity (default 4, 采购员), MainActivity. Each screen's view
 * tree is printed and drawn to target/screenshots/<n>_<Activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppSession {
    @get:Rule val app = AppDriver()
    /**
     * Counts the screenshots taken in this run; its value prefixes each file name, so the files
     * sort in the order the screens were shown.
     */
    private var shots = 0

    @Test
    fun run() {
        // A start.identity that is not a number makes toInt throw before anything starts; the
        // value picks the card (1..8) and the seeded account 1380000000 followed by that number.
        app.loginAs(System.getProperty("start.identity", "4").toInt()) { show(it) }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        // 720 by 1280 pixels is the configured w360dp-h640dp at xhdpi's factor of 2 (360×2,
        // 640×2); measuring and laying out here gives every view its size before it is drawn into
        // a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        println("== ${activity.javaClass.simpleName}")
        dump(root, 1)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/${++shots}_${activity.javaClass.simpleName}.png").absoluteFile
        out.parentFile!!.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $out")
    }

    private fun dump(v: View, depth: Int) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        // View.NO_ID is -1, so only assigned ids are looked up; an id with no resource entry name
        // throws, and runCatching turns that into no label.
        val id = if (v.id > 0) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + v.javaClass.simpleName + id + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
    }
}
