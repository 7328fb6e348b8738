/*
 * Shows the avatar, nickname and phone number saved in SPUtil under fixed keys, and makes no
 * request of its own.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.hanniustaff.R
import com.elritra.common.extension.load
import com.elritra.common.ui.base.BaseFragment
import com.elritra.common.utils.SPUtil
import kotlinx.android.synthetic.main.fragment_user_info.*

/**
 * 我的基本信息
 */
class MineUserInfoFragment : BaseFragment() {

    private var mTitle: String? = null

    companion object {

        fun getInstance(title: String): MineUserInfoFragment {
            val fragment = MineUserInfoFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }
    // Fills the views once, when the view is created, so values saved later appear only after the
    // view is built again.
    override fun initView(view: View) {
        iv_avatar.load(SPUtil.getString("user_info_avatar"))
        tv_user_name.text= SPUtil.getString("user_info_nick_name")
        tv_user_phone.text= SPUtil.getString("user_info_phone")
    }
    override fun attachLayoutRes()=R.layout.fragment_user_info
    // Does nothing; everything shown is read in initView.
    override fun lazyLoad() {
    }
}
