/*
 * Puts two PersonnelManagementFragment pages, built with "1" and "2", into a ViewPager. A
 * SlidingTabLayout is tied to that pager and shows one title per page in the same order. initView
 * does all the setup, and lazyLoad loads nothing.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.elritra.common.ui.base.BaseFragment

class HomePersonnelManagementFragment : BaseFragment() {
    companion object {
        fun getInstance(title: String): HomePersonnelManagementFragment {
            val fragment = HomePersonnelManagementFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? = null
    private val fragments: ArrayList<Fragment> = ArrayList()
    private var mTitlesArrays: List<String> = ArrayList()

    override fun attachLayoutRes(): Int = R.layout.fragment_home_persion_manage

    override fun initView(view: View) {
        // The titles follow the order of fragments: the first tab is the "1" page and the second
        // tab is the "2" page.
        mTitlesArrays = arrayListOf("分拣员","配送员")
        fragments.add(PersonnelManagementFragment.getInstance("1"))
        fragments.add(PersonnelManagementFragment.getInstance("2"))
        // childFragmentManager is used because the pages are nested inside this fragment.
        val mAdapter = MyViewpagerAdapter(childFragmentManager, fragments)
        requireView().findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.tab).setViewPager(requireView().findViewById<ViewPager>(R.id.vp),mTitlesArrays.toTypedArray())
        // The limit equals the page count (2), so both pages stay alive while switching tabs.
        requireView().findViewById<ViewPager>(R.id.vp).offscreenPageLimit = fragments.size
    }

    override fun initListener() {
        super.initListener()
    }

    override fun lazyLoad() {

    }

}
