/*
 * Shows a fixed list of eight identities built locally, then starts login for the one the user
 * taps. Tapping a row stores its tag and opens LoginActivity for a result, and a RESULT_OK from
 * that request closes this screen. Storage and camera permissions are requested when the view is
 * set up, and the screen finishes if any is refused. Back exits only when pressed twice within two
 * seconds.
 */
package com.example.hanniustaff.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.SelectIdentityContract
import com.example.hanniustaff.mvp.model.bean.SelectIdentityBean
import com.example.hanniustaff.mvp.presenter.SelectIdentityPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.SelectIdentityAdapter
import com.elritra.common.extension.gone
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.android.synthetic.main.activity_select_identity.*

class SelectIdentityActivity : BaseMvpActivity<SelectIdentityContract.View, SelectIdentityContract.Presenter>(), SelectIdentityContract.View {
    // Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
    // toast.
    private var mExitTime = 0L
    var itemList: MutableList<SelectIdentityBean> = mutableListOf()
    // mTitles, mTitlesTag and mImages are read by the same index in setData, so all three must
    // keep eight entries in matching order.
    private val mTitles = arrayOf("我是主管", "我是外勤", "我是分拣员", "我是采购员", "我是揽货员", "我是配送员", "我是客服", "我是高管")
    private val mTitlesTag =
        arrayOf("post_zhuguan", "post_waiqin", "post_fenjian", "post_caigou", "post_lanhuo", "post_peisong", "post_kefu", "post_gaoguan")
    private val mImages = arrayOf(R.mipmap.ic_zhuguan, R.mipmap.ic_waiqin, R.mipmap.ic_fenjianyuan, R.mipmap.ic_caigouyuan, R.mipmap.ic_lanhuoyuan, R.mipmap.ic_peisongyaun, R.mipmap.ic_kefu, R.mipmap.ic_gaoguan)
    private val mAdapter: SelectIdentityAdapter by lazy { SelectIdentityAdapter(itemList) }

    override fun initView() {
        super.initView()
        applyPermissions()
        titleBar.setView(this)
        titleBar.imgLeft.gone()
        TokenUtils.getToken()

        //设置RecyclerView样式
        recyclerView.layoutManager = LinearLayoutManager(this)
        //绑定适配器
        recyclerView.adapter = mAdapter
        // itemList must be filled before setList hands it to the adapter.
        setData()
        mAdapter.setList(itemList)
        //监听item的触发事件
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SelectIdentityBean
            // The tag is saved before login starts, and the 1-based id ("1" to "8") is passed as
            // "type".
            SPUtil.putString("user_info_type", bean.tag)
            // Request code 1234 is the one onActivityResult checks.
            UiSwitch.bundleRes(this@SelectIdentityActivity, LoginActivity::class.java, BUN().putString("type", bean.id).ok(), 1234)
        }
    }

    private fun setData() {
        // The range 0..7 is inclusive, giving eight rows; for example, i = 0 yields id "1" with
        // the first title, image and tag.
        for (i in 0..7) {
            val bean = SelectIdentityBean("${i + 1}", mTitles[i], mImages[i], mTitlesTag[i])
            itemList.add(bean)
        }
    }

    override fun start() {
        val data = RequestUtils.AccessToken("common/stafftype")
        mPresenter?.getData(data)
    }


    /**
     * 监听返回键
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, a press at 10000 ms records the time and shows the toast; a press at
            // 11500 ms (gap 1500) finishes, but one at 12500 ms (gap 2500) just restarts the
            // window.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast("再按一次退出程序")
            }
            // Returning true consumes the key, so the first press does not close the screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            // Only RESULT_OK closes this screen; any other result leaves the identity list open.
            if (resultCode == Activity.RESULT_OK) {
                finish()
            }
        }
    }

    override fun createPresenter(): SelectIdentityContract.Presenter = SelectIdentityPresenter()

    override fun attachLayoutRes(): Int = R.layout.activity_select_identity

    /**
     * 申请权限
     */
    private fun applyPermissions() {
        val permissions = RxPermissions(this)
        permissions.setLogging(true)
        // RxPermissions emits true only when all three permissions are granted, so one denial
        // finishes the activity.
        permissions
            .request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).subscribe {
                if (!it) {
                    finish()
                }
            }
    }

}
