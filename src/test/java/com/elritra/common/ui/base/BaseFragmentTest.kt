/*
 * Checks that BaseFragment calls lazyLoad only when a fragment first becomes visible. Page counts
 * its lazyLoad calls. One test swaps two pages with hide/show transactions. The other places three
 * pages in a ViewPager through FragmentPagerAdapter and moves between tabs, comparing the counts
 * after each step.
 */
package com.elritra.common.ui.base

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** lazyLoad runs once, for the fragment the user sees: in MainActivity's hide/show and in FragmentPagerAdapter tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseFragmentTest {

    class Page : BaseFragment() {
        var loads = 0
        override fun attachLayoutRes() = android.R.layout.simple_list_item_1
        override fun initView(view: View) {}
        override fun lazyLoad() { loads++ }
    }

    /**
     * A fully set-up activity with a working fragment manager. JUnit builds a new one for each
     * test.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test fun hideShowLoadsEachFragmentOnce() {
        val (a, b) = Page() to Page()
        val fm = activity.supportFragmentManager
        fm.beginTransaction().add(android.R.id.content, a).commitNow()
        fm.beginTransaction().hide(a).add(android.R.id.content, b).commitNow()
        // Showing a again must not load it a second time. b, hidden after its first load, stays at
        // one.
        fm.beginTransaction().hide(b).show(a).commitNow()
        assertEquals(listOf(1, 1), listOf(a.loads, b.loads))
    }

    @Suppress("DEPRECATION")
    @Test fun pagerLoadsOnlyTheCurrentTab() {
        val pages = listOf(Page(), Page(), Page())
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        // ViewPager also creates the neighbouring tab 1 off screen. That tab must not count as
        // loaded until it becomes current.
        pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager) {
            override fun getItem(position: Int) = pages[position]
            override fun getCount() = pages.size
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 0, 0), pages.map { it.loads })
        // Moving to tab 1 loads it, while tab 2, now the neighbour, stays at zero.
        pager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 1, 0), pages.map { it.loads })
    }
}
