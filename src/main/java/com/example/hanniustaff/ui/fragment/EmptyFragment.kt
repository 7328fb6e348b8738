/*
 * Placeholder fragment that only inflates fragment_empty; getInstance records a title, but
 * initView and lazyLoad do nothing, so no data is loaded or shown.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.hanniustaff.R
import com.elritra.common.ui.base.BaseFragment

class EmptyFragment : BaseFragment() {

    private var mTitle: String? = null
    private val fragments = ArrayList<Fragment>()
    private var mTitlesArrays: List<String> = ArrayList()

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_empty
    }

    companion object {
        fun getInstance(title: String): EmptyFragment {
            val fragment = EmptyFragment()
            fragment.arguments = Bundle()
            // mTitle is a plain field, not stored in the arguments Bundle, so it is null again if
            // the fragment is recreated.
            fragment.mTitle = title

            return fragment
        }
    }

    override fun initView(view: View) {
    }

    override fun initListener() {
        super.initListener()
    }

    override fun lazyLoad() {
    }

}
