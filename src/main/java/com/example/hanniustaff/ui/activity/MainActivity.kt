/*
 * Runs the main screen, whose bottom tabs and pages depend on the user type read in initView.
 * initView fills the title and icon lists for the matched type, re-links any pages the fragment
 * manager restored, builds the tab bar with initTab, shows the current page and then asks for
 * runtime permissions. Each tab click goes through switchFragment, which hides every page it holds
 * and then shows or adds the page picked by position and user type. Each page is therefore created
 * once and kept. An exit event, refused permissions or two back presses within two seconds finish
 * the screen.
 */
package com.example.hanniustaff.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentTransaction
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.model.bean.TabEntityBean
import com.example.hanniustaff.ui.fragment.EmptyFragment
import com.example.hanniustaff.ui.fragment.Home2Fragment
import com.example.hanniustaff.ui.fragment.Home3Fragment
import com.example.hanniustaff.ui.fragment.HomeFragment
import com.example.hanniustaff.ui.fragment.HomePersonnelManagementFragment
import com.example.hanniustaff.ui.fragment.MyFragment
import com.example.hanniustaff.ui.fragment.MyOrderFragment
import com.example.hanniustaff.ui.fragment.OrderFragment
import com.example.hanniustaff.ui.fragment.ScanFragment
import com.example.hanniustaff.ui.fragment.TodayTaskFragment
import com.example.hanniustaff.utils.UserUtils
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.showToast
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.utils.UiSwitch
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions3.RxPermissions

class MainActivity : BaseActivity() {
    /**
     * Each page field stays null until its tab is first opened. From then on switchFragment reuses
     * it instead of creating a new page. hideFragments hides every non-null one before a switch.
     */
    private var homeFragment: HomeFragment? = null
    private var home2Fragment: Home2Fragment? = null
    private var home3Fragment: Home3Fragment? = null
    private var ordersFragment: OrderFragment? = null
    private var todayTaskFragment: TodayTaskFragment? = null
    private var scanFragment: ScanFragment? = null
    private var myOrderFragment: MyOrderFragment? = null
    private var emptyFragment: EmptyFragment? = null
    private var homePersonnelManagementFragment: HomePersonnelManagementFragment? = null
    private var myFragment: MyFragment? = null
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always just
     * shows the toast.
     */
    private var mExitTime: Long = 0

    // 底部导航条的title文字
    private var mTitles = ArrayList<String>()

    // 定义数组来存放按钮图片
    private var mIconUnSelectIds: MutableList<Int> = ArrayList()
    /**
     * Must keep the same length and order as mTitles and mIconUnSelectIds, because initTab reads
     * all three lists at the same index.
     */
    private var mIconSelectIds: MutableList<Int> = ArrayList()

    //当前的页面索引
    private var mIndex = 0
    var list: MutableList<String> = ArrayList()

    // 底部导航条实体数据
    private val mTabEntities = ArrayList<CustomTabEntity>()

    override fun attachLayoutRes(): Int {
        return R.layout.activity_main
    }

    override fun start() {}

    /**
     * Turned on because onMessageEvent below handles the exit event for this screen.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Empty until initView runs. switchFragment picks pages by this value, and a value that
     * matches no branch below leaves mTitles empty.
     */
    var user_type = ""
    /**
     * The order matters: titles and icons first, then the tab bar, then the first page, then
     * permissions.
     */
    override fun initView() {
        user_type = UserUtils.getUserType()
        // Each branch sets all three lists together. post_waiqin, post_gaoguan and post_kefu get
        // two tabs and the rest get three, so only three-tab types can reach position 2 in
        // switchFragment.
        when (user_type) {
            "post_fenjian" -> {
                mTitles = arrayListOf("扫码分拣", "今日工作", "个人中心")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_scan_unselected,
                    R.mipmap.ic_task_unselected,
                    R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_scan_selected,
                    R.mipmap.ic_task_selected,
                    R.mipmap.ic_my_click
                )
            }
            "post_peisong" -> {
                mTitles = arrayListOf("订单", "扫一扫", "个人中心")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_order_normal,
                    R.mipmap.ic_scan_unselected,
                    R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_order_click,
                    R.mipmap.ic_scan_selected,
                    R.mipmap.ic_my_click
                )
            }
            "post_lanhuo" -> {
                mTitles = arrayListOf("扫一扫", "今日工作", "个人中心")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_scan_unselected,
                    R.mipmap.ic_order_normal,
                    R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_scan_selected,
                    R.mipmap.ic_order_click,
                    R.mipmap.ic_my_click
                )
            }
            "post_waiqin" -> {
                mTitles = arrayListOf("首页", "我的")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_home_normal, R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_home_click, R.mipmap.ic_my_click
                )
            }
            "post_zhuguan" -> {
                mTitles = arrayListOf("人员管理", "今日工作", "个人中心")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_staff_normal,
                    R.mipmap.ic_work_normal,
                    R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_staff_click,
                    R.mipmap.ic_work_click,
                    R.mipmap.ic_my_click
                )
            }
            "post_gaoguan" -> {
                mTitles = arrayListOf("首页", "我的")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_home_normal, R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_home_click, R.mipmap.ic_my_click
                )
            }
            "post_caigou" -> {
                mTitles = arrayListOf("首页", "订单", "我的")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_home_normal, R.mipmap.ic_order_normal, R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_home_click, R.mipmap.ic_order_click, R.mipmap.ic_my_click
                )
            }
            "post_kefu" -> {
                mTitles = arrayListOf("首页", "我的")
                mIconUnSelectIds = arrayListOf(
                    R.mipmap.ic_home_normal, R.mipmap.ic_my_normal
                )
                mIconSelectIds = arrayListOf(
                    R.mipmap.ic_home_click, R.mipmap.ic_my_click
                )
            }
        }
        // no identity: getUserType has already sent the exit event (identity selection opens, this screen finishes)
        if (mTitles.isEmpty()) return
        // re-created (rotation, process death): the fragment manager has the pages back, so the
        // fields point at them again and switchFragment hides and shows them instead of adding copies
        for (f in supportFragmentManager.fragments) when (f) {
            is HomeFragment -> homeFragment = f
            is Home2Fragment -> home2Fragment = f
            is Home3Fragment -> home3Fragment = f
            is OrderFragment -> ordersFragment = f
            is TodayTaskFragment -> todayTaskFragment = f
            is ScanFragment -> scanFragment = f
            is MyOrderFragment -> myOrderFragment = f
            is EmptyFragment -> emptyFragment = f
            is HomePersonnelManagementFragment -> homePersonnelManagementFragment = f
            is MyFragment -> myFragment = f
        }
        // Must run before currentTab is set, since the tab bar has no tabs until setTabData is
        // called inside initTab.
        initTab()
        findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = mIndex
        // mIndex is 0 on a new instance, so the first tab's page is shown or added here. A saved
        // tab is applied later in onRestoreInstanceState.
        switchFragment(mIndex)
        // Requested only after the first page is in place. If the user refuses, the screen closes.
        applyPermissions()
    }

    // re-created: the tab bar has its saved tab back, so that tab's page is shown again
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Guarded like initView: with no titles there are no tabs, and mTitles[position] inside
        // switchFragment would be out of range.
        if (mTitles.isNotEmpty()) switchFragment(findViewById<CommonTabLayout>(R.id.tab_layout).currentTab)
    }

    /**
     * The passed colour is not used. The status bar is made transparent and the layout is not
     * padded for it, so content draws beneath it.
     */
    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
    }

    /**
     * 初始化底部导航条
     */
    private fun initTab() {
        // For post_peisong, i = 1 gives a tab titled mTitles[1] with ic_scan_selected as its
        // selected icon and ic_scan_unselected as its unselected icon.
        for (i in mTitles.indices) {
            mTabEntities.add(
                TabEntityBean(
                    mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]
                )
            )
        }
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(mTabEntities)
        findViewById<CommonTabLayout>(R.id.tab_layout).setOnTabSelectListener(object :
            OnTabSelectListener {
            // Every tab click, including the first, goes through switchFragment, which also
            // records the position in mIndex.
            override fun onTabSelect(position: Int) {
                switchFragment(position)
            }

            // Tapping the tab that is already open does nothing, so its page keeps its state.
            override fun onTabReselect(position: Int) {}
        })
    }

    /**
     * 切换fragment
     */
    private fun switchFragment(position: Int) {
        // One transaction hides all pages and shows or adds the chosen one, so the change happens
        // in a single commit.
        val beginTransaction = supportFragmentManager.beginTransaction()
        // Hiding everything first leaves only the chosen page visible, whichever tab was open
        // before.
        hideFragments(beginTransaction)
        when (position) {
            // Position 0 maps to a different page for each user type. For example, post_zhuguan
            // gets HomePersonnelManagementFragment and post_peisong gets MyOrderFragment.
            0 -> when (user_type) {
                "post_gaoguan" -> {
                    // A page that already exists is shown again with its state kept. Otherwise it
                    // is created with the tab title and added to fl_container with that title as
                    // its tag.
                    if (home2Fragment == null || beginTransaction.show(home2Fragment!!) == null) {
                        home2Fragment = Home2Fragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, home2Fragment!!, mTitles[position]
                        )
                    }
                }
                "post_waiqin", "post_caigou", "post_kefu" -> {
                    if (homeFragment == null || beginTransaction.show(homeFragment!!) == null) {
                        homeFragment = HomeFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, homeFragment!!, mTitles[position]
                        )
                    }
                }
                "post_fenjian", "post_lanhuo" -> {
                    if (scanFragment == null || beginTransaction.show(scanFragment!!) == null) {
                        scanFragment = ScanFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, scanFragment!!, mTitles[position]
                        )
                    }
                }
                "post_zhuguan" -> {
                    if (homePersonnelManagementFragment == null || beginTransaction.show(
                            homePersonnelManagementFragment!!
                        ) == null
                    ) {
                        homePersonnelManagementFragment =
                            HomePersonnelManagementFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, homePersonnelManagementFragment!!, mTitles[position]
                        )
                    }
                }
                "post_peisong" -> {
                    if (myOrderFragment == null || beginTransaction.show(myOrderFragment!!) == null) {
                        myOrderFragment = MyOrderFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, myOrderFragment!!, mTitles[position]
                        )
                    }
                }
                else -> {
                    if (emptyFragment == null || beginTransaction.show(emptyFragment!!) == null) {
                        emptyFragment = EmptyFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, emptyFragment!!, mTitles[position]
                        )
                    }
                }
            }
            // Position 1 also depends on the type. For example, post_peisong gets ScanFragment
            // titled mTitles[1], and post_waiqin gets MyFragment.
            1 -> when (user_type) {
                "post_caigou" -> {
                    if (ordersFragment == null || beginTransaction.show(ordersFragment!!) == null) {
                        ordersFragment = OrderFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, ordersFragment!!, mTitles[position]
                        )
                    }
                }
                "post_waiqin", "post_gaoguan", "post_kefu" -> {
                    if (myFragment == null || beginTransaction.show(myFragment!!) == null) {
                        myFragment = MyFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, myFragment!!, mTitles[position]
                        )
                    }
                }
                "post_fenjian", "post_lanhuo" -> {
                    if (todayTaskFragment == null || beginTransaction.show(todayTaskFragment!!) == null) {
                        todayTaskFragment = TodayTaskFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, todayTaskFragment!!, mTitles[position]
                        )
                    }
                }
                "post_peisong" -> {
                    // scanFragment is also position 0 for post_fenjian and post_lanhuo. user_type
                    // is set once per instance, so one instance never backs two tabs.
                    if (scanFragment == null || beginTransaction.show(scanFragment!!) == null) {
                        scanFragment = ScanFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, scanFragment!!, mTitles[position]
                        )
                    }
                }
                "post_zhuguan" -> {
                    if (home3Fragment == null || beginTransaction.show(home3Fragment!!) == null) {
                        home3Fragment = Home3Fragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, home3Fragment!!, mTitles[position]
                        )
                    }
                }
                else -> {
                    if (myFragment == null || beginTransaction.show(myFragment!!) == null) {
                        myFragment = MyFragment.getInstance(mTitles[position])
                        beginTransaction.add(
                            R.id.fl_container, myFragment!!, mTitles[position]
                        )
                    }
                }
            }
            // Only three-tab types get here, and each of them gets MyFragment. The two-tab types
            // reach MyFragment through position 1 instead.
            2 -> if (myFragment == null || beginTransaction.show(myFragment!!) == null) {
                myFragment = MyFragment.getInstance(mTitles[position])
                beginTransaction.add(
                    R.id.fl_container, myFragment!!, mTitles[position]
                )
            }
        }
        // Kept so initView can point the tab bar at the right page. It is not saved, so after
        // re-creation it starts at 0 again.
        mIndex = position
        findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = mIndex
        // Commits even after the state has been saved, for example during restore, instead of
        // throwing. A change made after saving may be lost if the activity is rebuilt.
        beginTransaction.commitAllowingStateLoss()
    }

    /**
     * 隐藏所有的Fragment
     */
    private fun hideFragments(fragmentTransaction: FragmentTransaction) {
        // Only pages that were created are hidden. Pages never opened stay out of the container.
        if (myOrderFragment != null) myOrderFragment?.let { fragmentTransaction.hide(it) }
        if (homeFragment != null) homeFragment?.let { fragmentTransaction.hide(it) }
        if (home2Fragment != null) home2Fragment?.let { fragmentTransaction.hide(it) }
        if (todayTaskFragment != null) todayTaskFragment?.let { fragmentTransaction.hide(it) }
        if (home3Fragment != null) home3Fragment?.let { fragmentTransaction.hide(it) }
        if (scanFragment != null) scanFragment?.let { fragmentTransaction.hide(it) }
        if (emptyFragment != null) emptyFragment?.let { fragmentTransaction.hide(it) }
        if (homePersonnelManagementFragment != null) homePersonnelManagementFragment?.let {
            fragmentTransaction.hide(
                it
            )
        }
        if (ordersFragment != null) ordersFragment?.let { fragmentTransaction.hide(it) }
        if (myFragment != null) myFragment?.let { fragmentTransaction.hide(it) }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at time t stores t. A second press at t + 1500 gives 1500 <=
            // 2000 and finishes. A press at t + 2500 only restarts the window.
            if (System.currentTimeMillis() - mExitTime <= 2000) {
                finish()
            } else {
                mExitTime = System.currentTimeMillis()
                showToast("再按一次退出程序")
            }
            // Returning true consumes every back press, so the default back handling never runs
            // here.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            // 只取当前 Activity 的消息
            if (javaClass == messageEvent.activityClass) {
                val map = messageEvent.map
                val type = map["type"]
                // On exit, the identity selection screen opens and this screen finishes, so the
                // user cannot come back to it with the back key.
                if (type == "exit") {
                    UiSwitch.single(this@MainActivity, SelectIdentityActivity::class.java)
                    finish()
                }
            }
        }
    }

    /**
     * Asks for storage, location, camera and phone-state permissions in one request.
     */
    private fun applyPermissions() {
        val rxPermissions = RxPermissions(this)
        rxPermissions.setLogging(true) // 开启日志
        rxPermissions.request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe { aBoolean ->
            if (!aBoolean!!) {
                // request emits one combined result that is true only when all six permissions are
                // granted, so any single refusal closes the screen.
                finish()
            }
        }
    }

    /**
     * Drops the page references before the activity is torn down, so none of them is held past
     * onDestroy.
     */
    override fun onDestroy() {
        myOrderFragment = null
        homeFragment = null
        home2Fragment = null
        todayTaskFragment = null
        home3Fragment = null
        scanFragment = null
        emptyFragment = null
        homePersonnelManagementFragment = null
        ordersFragment = null
        myFragment = null
        super.onDestroy()
    }
}
