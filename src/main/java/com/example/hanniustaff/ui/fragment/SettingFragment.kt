/*
 * Builds the settings screen, showing the app version and the current cache size. It wires rows
 * for changing the password, checking for updates, clearing the cache and logging out. Every view
 * is looked up through the fragment's view, so these calls assume that view has been created.
 * Nothing is loaded in lazyLoad.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button

import com.example.hanniustaff.R
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.MainActivity
import com.example.hanniustaff.ui.widget.NormalMineLineView
import com.example.hanniustaff.utils.UserUtils
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.CacheUtil
import com.elritra.common.utils.GlobalUtil
import com.elritra.common.utils.UiSwitch
import com.tencent.bugly.beta.Beta

import org.greenrobot.eventbus.EventBus

class SettingFragment : BaseFragment() {
    private var mTitle: String? = null
    override fun initView(view: View) {
        var mTvCheckVersion = this.view!!.findViewById<NormalMineLineView>(R.id.ll_check_version)
        mTvCheckVersion.tv_normal_value.text = "版本" + GlobalUtil.getAppVersionName()

        var mTvClearCache = this.view!!.findViewById<NormalMineLineView>(R.id.ll_clear_cache)
        // Prefixing an empty string turns whatever getCacheSize returns into text for the label.
        mTvClearCache.tv_normal_value.text = "" + CacheUtil.getInstance().getCacheSize()
    }

    override fun initListener() {
        super.initListener()
        view!!.findViewById<NormalMineLineView>(R.id.ll_psw).setOnClickListener {
            // CommonActivity receives a title and a type of mine_modify_psw in its bundle.
            UiSwitch.bundle(context, CommonActivity::class.java, BUN().putString("title", "修改密码").putString("type", "mine_modify_psw").ok())
        }
        view!!.findViewById<NormalMineLineView>(R.id.ll_check_version).setOnClickListener {
            Beta.checkUpgrade(true, false)
        }
        view!!.findViewById<NormalMineLineView>(R.id.ll_clear_cache).setOnClickListener {
            CacheUtil.getInstance().clearCache()
            // The size is read again after clearing, so the label shows what remains.
            view!!.findViewById<NormalMineLineView>(R.id.ll_clear_cache).tv_normal_value.text = "" + CacheUtil.getInstance().getCacheSize()
            showToast("清除成功")
        }
        view!!.findViewById<Button>(R.id.bt_exit).setOnClickListener {
            // The login is cleared first. Then a MsgEvent addressed to MainActivity with type exit
            // is posted through the default EventBus, and only after that is the host activity
            // finished.
            UserUtils.exitLogin()
            var map: MutableMap<String, Any> = mutableMapOf()
            map["type"] = "exit"
            EventBus.getDefault().post(MsgEvent(MainActivity::class.java, map))
            requireActivity().finish()
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun lazyLoad() {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_setting
    }

    companion object {

        fun getInstance(title: String): SettingFragment {
            val fragment = SettingFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }
}
