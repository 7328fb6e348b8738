/*
 * Shows a form for creating a staff account and submits it through the presenter. On submit, the
 * four fields are trimmed and checked in order, and the first empty one stops the click with a
 * prompt. Otherwise the values are packed into a request map with an access token for
 * staff/addstaff and the type chosen in initView, then passed to addStaff. The success callback
 * shows the message, posts an add_staff_success MsgEvent aimed at CommonActivity, and closes the
 * host activity. initView must run before a commit so that type holds "1" or "2" rather than
 * empty.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.StaffManagementContract
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.example.hanniustaff.mvp.presenter.StaffManagementPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_add_staff.*
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap

class AddStaffFragment: BaseMvpFragment<StaffManagementContract.View,StaffManagementContract.Presenter>(),
    StaffManagementContract.View {

    override fun attachLayoutRes(): Int {
       return R.layout.fragment_add_staff
    }

    companion object {
        /**
         * The title is kept in the bundle (mTitle). initView later
         * reads the title to pick the staff type.
         */
        fun getInstance(title: String):AddStaffFragment {
            // The empty Bundle is attached before mTitle is assigned, because the title is stored
            // in that bundle.
            val fragment = AddStaffFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }

    /**
     * In initView, mTitle.toString() turns a null title into "null". That never contains the
     * sorter label, so a missing title gives type "2".
     */
    private var mTitle: String? by argument(null)
    /**
     * Starts empty and is overwritten by initView. The submit handler sends whatever it holds at
     * click time.
     */
    var type = ""
    override fun initView(view: View) {
        super.initView(view)
        // "1" for sorter staff, "2" for everyone else
        type = if (mTitle.toString().contains("分拣员")){
            "1"
        } else {
            "2"
        }
    }

    override fun initListener() {
        super.initListener()
        bt_commit.setOnClickListener {
            val name = et_name.text.toString().trim()
            val phone = et_phone.text.toString().trim()
            val account = et_account.text.toString().trim()
            val psw = et_psw.text.toString().trim()
            // Because the values are already trimmed, input made only of spaces counts as empty.
            // Only the first missing field's prompt appears per click.
            if (TextUtils.isEmpty(name)){
                showMsg("请输入姓名")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(phone)){
                showMsg("请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(account)){
                showMsg("请输入账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(psw)){
                showMsg("请输入密码")
                return@setOnClickListener
            }
            // Keys and values are paired by position, so both lists must keep the same length and
            // order.
            val map = RequestUtils.requestDataMap(
                mutableListOf("access_token", "name", "mobile", "account", "pass", "type"),
                mutableListOf(RequestUtils.AccessToken("staff/addstaff"),name,phone,account,psw,type)
            )
            // With ?. a null presenter means no request is sent and the user sees nothing.
            mPresenter?.addStaff(map)
        }
    }

    override fun createPresenter(): StaffManagementContract.Presenter {
        return StaffManagementPresenter()
    }

    override fun lazyLoad() {

    }

    override fun setData(data: StaffBean) {

    }

    override fun success(msg: String) {
        showMsg(msg)
        val map: LinkedHashMap<String, String> = LinkedHashMap()
        // The "type" key lets the receiver recognise this event.
        map["type"] = "add_staff_success"
        EventBus.getDefault().post(MsgEvent(CommonActivity::class.java, map))

        // Runs right after the post. requireActivity throws if the fragment is no longer attached
        // at that point.
        requireActivity().finish()
    }

}
