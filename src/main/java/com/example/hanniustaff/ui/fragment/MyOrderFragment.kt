/*
 * Hosts a tabbed order list with four pages in a ViewPager. Three are MyOrderChildFragment
 * instances for types 1 to 3, and one is a MyOrderShouHouFragment for type 4. A tab strip takes
 * its titles from mTitlesArrays.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home_persion_manage.*

class MyOrderFragment : BaseFragment() {
    private var mTitle: String? = null

    companion object {
        fun getInstance(title: String): MyOrderFragment {
            val sf = MyOrderFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    private val fragments = ArrayList<Fragment>()


    // Titles match fragments by index, so a new page needs a title at the same position.
    private var mTitlesArrays: ArrayList<String> = arrayListOf(
        "待装车",
        "配送中",
        "已送达",
        "售后订单"
    )

    override fun attachLayoutRes() = R.layout.fragment_home_persion_manage


    override fun initView(view: View) {
        titleBar.setTitle("我的订单")
        fragments.add(MyOrderChildFragment.getInstance("1"))
        fragments.add(MyOrderChildFragment.getInstance("2"))
        fragments.add(MyOrderChildFragment.getInstance("3"))
        fragments.add(MyOrderShouHouFragment.getInstance("4"))
        val vpAdapter = MyViewpagerAdapter(childFragmentManager, fragments)
        vp.adapter = vpAdapter
        tab.setViewPager(vp, mTitlesArrays.toTypedArray())
        // With the limit equal to the page count (4), every tab is kept alive when switching
        // instead of being rebuilt.
        vp.offscreenPageLimit = fragments.size


    }

    override fun lazyLoad() {

    }
}
