/*
 * Builds a tabbed screen whose pages depend on the "type" string in the launching intent's extras.
 * initView puts tab titles and fragments into the two list fields. It then hands the fragments to
 * MyViewpagerAdapter and links the ViewPager to the SlidingTabLayout with those titles, so both
 * lists must stay the same length and order. Types "2" and "4" also copy the "id" extra into each
 * page fragment's arguments.
 */
package com.example.hanniustaff.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.example.hanniustaff.ui.fragment.FanKuiFragment
import com.example.hanniustaff.ui.fragment.TaOrderFragment
import com.example.hanniustaff.ui.fragment.TaOrderShouHouFragment
import com.flyco.tablayout.SlidingTabLayout
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.ui.widget.TitleBar

/**
 *
 * desc   : //1反馈，2他的订单，3市场反馈，4他的订单售后
 */
class FanKuiActivity : BaseActivity() {
    override fun attachLayoutRes(): Int {
        return R.layout.activity_fan_kui
    }

    /**
     * Filled only in initView. Its order is the page order, and it must match mTitlesArrays index
     * by index.
     */
    private val fragments = ArrayList<Fragment>()
    private var mTitlesArrays = mutableListOf<String>()
    override fun start() {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setView(this)
        val bundle = intent.extras
        val type = bundle?.getString("type")
        // Any other or missing type adds nothing, which leaves both lists empty and the pager with
        // no pages. Type "1" sets no title, so the title bar keeps the one it already has.
        if (type == "1") {
            mTitlesArrays = mutableListOf("反馈大厅", "我的反馈")
            fragments.add(FanKuiFragment.getInstance("1"))
            fragments.add(FanKuiFragment.getInstance("2"))
        } else if (type == "3") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("市场反馈")
            mTitlesArrays = mutableListOf("反馈大厅", "我的反馈")
            fragments.add(FanKuiFragment.getInstance("3"))
            fragments.add(FanKuiFragment.getInstance("4"))
        } else if (type == "2") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("他的订单")
            val id = bundle?.getString("id")
            mTitlesArrays = mutableListOf("进行中", "已完成", "售后中")
            val fragment1=TaOrderFragment.getInstance("1")
            // The id goes into the arguments bundle that getInstance returned; if there is no
            // bundle, the safe call skips it.
            fragment1.arguments?.putString("id",id)
            fragments.add(fragment1)
            val fragment2= TaOrderFragment.getInstance("2")
            fragment2.arguments?.putString("id",id)
            fragments.add(fragment2)
            val fragment3= TaOrderShouHouFragment.getInstance("3")
            fragment3.arguments?.putString("id",id)
            fragments.add(fragment3)
        } else if (type == "4") {
            findViewById<TitleBar>(R.id.titleBar).setTitle("他的订单")
            val id = bundle?.getString("id")
            mTitlesArrays = mutableListOf("进行中", "已完成", "售后中")
            val fragment1=TaOrderFragment.getInstance("1")
            fragment1.arguments?.putString("id",id)
            fragments.add(fragment1)
            val fragment2= TaOrderFragment.getInstance("2")
            fragment2.arguments?.putString("id",id)
            fragments.add(fragment2)
            // This is the only difference from type "2": the third page is created with "4"
            // instead of "3".
            val fragment3= TaOrderShouHouFragment.getInstance("4")
            fragment3.arguments?.putString("id",id)
            fragments.add(fragment3)
        }
        val mAdapter = MyViewpagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).adapter = mAdapter
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.vp), mTitlesArrays.toTypedArray())
        // Keeps every page alive; with three pages the limit is 3, so swiping between tabs never
        // destroys a page's fragment.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = fragments.size
    }
}
