/*
 * Shows one supplier's orders in five tabs. Each fragment receives a string made of a status
 * prefix, a dash and the "id" extra. MyViewpagerAdapter holds the fragments, and the tab titles
 * are matched to them by position.
 */
package com.example.hanniustaff.ui.activity

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.example.hanniustaff.ui.fragment.SupplierOrderAfterSalesFragment
import com.example.hanniustaff.ui.fragment.SupplierOrderFragment
import com.flyco.tablayout.SlidingTabLayout
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.ui.widget.TitleBar

class TaSupplierOrderActivity : BaseActivity() {
    private val fragments = ArrayList<Fragment>()
    private val mTitlesArrays = arrayOf("待打包", "待揽收", "配送中", "已完成", "售后中")
    override fun start() {
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar).setView(this)
        // May be null; the string template then produces text such as "1-null" instead of failing.
        val  id = intent.extras?.getString("id")

        fragments.add(SupplierOrderFragment.getInstance("1-$id"))
        fragments.add(SupplierOrderFragment.getInstance("2-$id"))
        fragments.add(SupplierOrderFragment.getInstance("3-$id"))
        // The prefixes are not sequential: the fourth tab uses 5.
        fragments.add(SupplierOrderFragment.getInstance("5-$id"))
        // The after-sales tab uses its own fragment type but repeats the prefix 3.
        fragments.add(SupplierOrderAfterSalesFragment.getInstance("3-$id"))



        val myfragmentadapter = MyViewpagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.vp).setAdapter(myfragmentadapter)
        // 绑定ViewPager
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.vp), mTitlesArrays)
        // Keeps all five pages alive, so switching tabs never recreates a fragment.
        findViewById<ViewPager>(R.id.vp).offscreenPageLimit = fragments.size

    }

    override fun attachLayoutRes(): Int {
        return R.layout.activity_ta_supplier_order
    }
}
