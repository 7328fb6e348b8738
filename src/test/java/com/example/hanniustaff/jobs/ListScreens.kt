package com.example.hanniustaff.jobs

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.example.hanniustaff.testsupport.AppDriver
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.util.Base64

internal fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** What the customer, visit and executive job tests see and do on screen: texts, list rows, taps by label, the region picker, the camera. */
internal object ListScreens {
    /** what a user sees on the screen [a] shows, in one line */
    fun AppDriver.screen(a: Activity) = texts(a.window.decorView)

    /** the last message shown (Toast.makeText or the app's CustomToast) */
    fun toast(): String? = ShadowToast.getTextOfLatestToast() ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** taps what shows [label] in [root]: the nearest view with a click listener around it */
    fun tap(root: View, label: String) {
        var v: View? = find(root) { it is TextView && it.text.toString() == label && it.isShown }
            ?: throw AssertionError("no \"$label\" shown")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    private fun find(v: View, p: (View) -> Boolean): View? =
        if (p(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), p) } }

    private fun AppDriver.rowOrNull(list: RecyclerView, i: Int): View? {
        repeat(20) {
            if (i >= list.adapter!!.itemCount) return null
            list.findViewHolderForAdapterPosition(i)?.let { return it.itemView }
            list.scrollToPosition(i)
            idleUntil { true }
        }
        return null
    }

    /** each row's texts in one line, once all are laid out and [cond] holds for them */
    fun AppDriver.rows(list: RecyclerView, cond: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        var r = emptyList<String?>()
        try {
            idleUntil("rows") {
                r = (0 until (list.adapter as BaseQuickAdapter<*, *>).data.size).map { rowOrNull(list, it)?.let(::texts) }
                null !in r && cond(r.filterNotNull())
            }
        } catch (e: AssertionError) { throw AssertionError("${e.message}; last seen $r") }
        return r.filterNotNull()
    }

    /** the row showing [text], once the list has it */
    fun AppDriver.rowWith(list: RecyclerView, text: String) = row(list, rows(list) { r -> r.any { text in it } }.indexOfFirst { text in it })

    /** shows page [i] of a ViewPager as its tab does and returns the page's view */
    fun AppDriver.page(vp: ViewPager, i: Int): View {
        vp.currentItem = i
        idleUntil { true }
        return (vp.adapter as FragmentPagerAdapter).getItem(i).requireView()
    }

    fun View.list() = findViewById<RecyclerView>(com.example.hanniustaff.R.id.recyclerView)

    /** in the region picker (three linked lists), picks the province, city and town at these places and confirms */
    fun AppDriver.pickArea(province: Int, city: Int, town: Int) {
        idleUntil("the region picker") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val lists = mutableListOf<View>().also { out -> find(dialog.window!!.decorView) { if (it is ListView) out += it; false } }
        listOf(province, city, town).forEachIndexed { c, i -> (lists[c] as ListView).performItemClick(null, i, 0) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }
    }

    /** the camera the app started writes a picture into the file the app named and answers OK */
    fun AppDriver.takePhoto() {
        ImagePictureSelectorUtils.tempFile.apply { parentFile!!.mkdirs() }.writeBytes(PNG)
        deliverResult(Activity.RESULT_OK)
    }

    private val PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
}
