/*
 * Checks the old password and two entries of a new one, then sends a password-change request
 * through the presenter. The click handler checks, in order, that the old password is present,
 * that the new password has 6 to 12 characters, that the repeat has 6 to 12 characters, and that
 * both new entries are equal. The first failure shows a toast and stops. The presenter reports
 * success through modifySuccess, which shows a message and closes the host activity.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.CommonAContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.presenter.CommonAPresenter
import com.example.hanniustaff.net.RequestUtils
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_modify_psw.*

class ModifyPswFragment : BaseMvpFragment<CommonAContract.View, CommonAContract.Presenter>(),
    CommonAContract.View {
    private var mTitle: String? = null

    companion object {
        fun getInstance(title: String): ModifyPswFragment {
            val sf = ModifyPswFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    override fun attachLayoutRes() = R.layout.fragment_modify_psw


    override fun initView(view: View) {
        super.initView(view)
    }

    override fun initListener() {
        super.initListener()
        bt_commit.setOnClickListener {
            // Each field is trimmed, so input made only of spaces counts as empty and surrounding
            // spaces never reach the request.
            val old_psw = line_psw.getTvValue().text.toString().trim()
            val new_psw = line_new_psw.getTvValue().text.toString().trim()
            val new_psw_again = line_new_again_psw.getTvValue().text.toString().trim()

            if (TextUtils.isEmpty(old_psw)) {
                showToast("请输入旧密码")
                return@setOnClickListener
            }
            // Empty new passwords and those outside 6 to 12 characters are rejected before any
            // request is sent.
            if (TextUtils.isEmpty(new_psw) || new_psw.length !in 6..12) {
                showToast("请输入6-12位新密码")
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(new_psw_again) || new_psw_again.length !in 6..12) {
                showToast("请再次输入6-12位新密码")
                return@setOnClickListener
            }
            // Both lengths were already checked, so this only catches two valid but different
            // entries.
            if (new_psw != new_psw_again) {
                showToast("两次输入的新密码不一致")
                return@setOnClickListener
            }
            // The repeated entry (the same as the new one) is sent as "pass", with the old password as "old_pass"
            // and a token built for "staff/setpass".
            val map = RequestUtils.requestDataMap(
                mutableListOf("access_token", "pass", "old_pass"),
                mutableListOf(RequestUtils.AccessToken("staff/setpass"), new_psw_again, old_psw)
            )
            mPresenter?.modifyPsw(map)
        }
    }


    override fun createPresenter(): CommonAContract.Presenter {
        return CommonAPresenter()
    }

    // The shared contract requires this method, and this screen has no rule data to show, so it
    // does nothing.
    override fun setRule(data: CommonBean) {
    }

    override fun modifySuccess() {
        showMsg("修改成功")
        // Finishing the host activity closes this screen after the success message.
        activity!!.finish()
    }

    // All loading happens on the commit click, so there is nothing to fetch when the page becomes
    // visible.
    override fun lazyLoad() {

    }
}
