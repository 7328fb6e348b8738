/*
 * Acts as the entry screen. initView first requests six runtime permissions. If all are granted,
 * it asks the presenter for staff data using the token for "staff/index". A successful result
 * stores the invite code and opens MainActivity after 500 ms, while an error opens
 * SelectIdentityActivity instead. A refusal shows a message and closes the app screen. start()
 * does nothing, so the permission result alone drives the flow.
 */
package com.example.hanniustaff.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.SplashContract
import com.example.hanniustaff.mvp.model.bean.MyBean
import com.example.hanniustaff.mvp.presenter.SplashPresenter
import com.example.hanniustaff.net.RequestUtils
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions

class SplashActivity : BaseMvpActivity<SplashContract.View, SplashContract.Presenter>(), SplashContract.View {
    override fun createPresenter() = SplashPresenter()
    override fun start() {
    }

    override fun initView() {
        super.initView()
        applyPermissions()
    }

    override fun attachLayoutRes() = R.layout.activity_splash


    /**
     * Reached only after all permissions were granted and the staff request succeeded.
     */
    override fun setData(it: MyBean) {
        // Stored before navigation, so later screens can read it under "user_invite_code".
        SPUtil.putString("user_invite_code", it.staff.invite_code)//邀请码
        // The no-argument Handler posts to the current thread's looper, and navigation waits 500
        // ms.
        Handler().postDelayed(Runnable {
            if (SPUtil.getBoolean("first_open", true)) {
                UiSwitch.single(this, MainActivity::class.java)
                finish()
            } else {
                UiSwitch.single(this, MainActivity::class.java)
                finish()
            }
        }, 500)
    }

    /**
     * The failure path for the staff request sends the user to choose an identity instead of
     * reaching the main screen.
     */
    override fun setErrorData() {
        UiSwitch.single(this, SelectIdentityActivity::class.java)
        finish()
    }

    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this).transparentStatusBar()   //状态栏透明，不写默认透明色
            .fitsSystemWindows(false)  //使用该属性,必须指定状态栏颜色
            .init(); //必须调用方可沉浸式

    }

    private fun applyPermissions() {
        requestAllPermissions(this)
    }


    @SuppressLint("CheckResult")
    fun requestAllPermissions(activity: FragmentActivity) {
        val rxPermissions = RxPermissions(activity)                   //创建RxPermissions对象
        rxPermissions.setLogging(true)                                         //打开log
        // RxPermissions emits one Boolean for the whole request, and it is true only when every
        // listed permission is granted.
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
            .subscribe { granted ->
                if (granted) {
                    mPresenter?.getData(RequestUtils.AccessToken("staff/index"))
                } else {
                    LogUtils.d("=====", "" + granted)
                    // A single refused permission is enough to show this message and finish.
                    showMsg("请到设置页面允许相应权限再打开应用")
                    finish()
                }
            }
    }
}
