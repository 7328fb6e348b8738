/*
 * Builds a two-tab view pager whose first page is a FenJianYuanFragment and second a
 * PeiSongYuanFragment, with the tab strip titled by index from mTitlesArrays. Beyond the pager
 * setup it adds no listeners and loads nothing lazily.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home3.*

class Home3Fragment : BaseFragment() {
    private var mTitle: String? = null
    private var fragments: ArrayList<Fragment> = ArrayList()
    private var mTitlesArrays = mutableListOf<String>()
    companion object {
        fun getInstance(title: String): Home3Fragment {
            val sf = Home3Fragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }


    override fun initView(view: View) {
        // Titles are set here rather than at declaration and must match fragments in count and
        // order, since the tab strip pairs them by index.
        mTitlesArrays = arrayListOf("分拣员", "配送员")
        fragments.add(FenJianYuanFragment.getInstance("1"))
        fragments.add(PeiSongYuanFragment.getInstance("2"))
        val adapter = MyViewpagerAdapter(childFragmentManager, fragments)
        vp.adapter = adapter
        tab.setViewPager(vp, mTitlesArrays.toTypedArray())
        // Both pages keep their views while the other is shown.
        vp.offscreenPageLimit = fragments.size
    }

    override fun initListener() {
        super.initListener()
    }

    // Left empty, so nothing loads when this fragment first becomes visible.
    override fun lazyLoad() {

    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home3
    }


}
