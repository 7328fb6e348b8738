/*
 * Shows one member's profile with two tabbed lists below it, built from the "id" extra that the
 * launching intent must supply. initView creates both tab fragments with that id and binds them to
 * the ViewPager and SlidingTabLayout. start() sends the member-info request through the presenter,
 * and the presenter's result comes back through setData, which fills the header views. A pull to
 * refresh reruns start() and asks each fragment to reload. The map icon is hidden when the stored
 * user type is "post_kefu".
 */
package com.example.hanniustaff.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.ShopDetialsContract
import com.example.hanniustaff.mvp.model.bean.ShopDetialsBean
import com.example.hanniustaff.mvp.presenter.ShopDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.example.hanniustaff.ui.fragment.TaCollectFragment
import com.example.hanniustaff.ui.fragment.TaZuJiFragment
import com.example.hanniustaff.ui.widget.WidgetShopOrderInfoView
import com.example.hanniustaff.utils.MapUtils
import com.flyco.tablayout.SlidingTabLayout
import com.google.android.material.appbar.AppBarLayout
import com.elritra.common.extension.load
import com.elritra.common.ui.base.BaseMvpActivity
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.StringUtils
import com.gyf.immersionbar.ImmersionBar

/**
 * 店铺详情
 */
class ShopDetialsActivity :
    BaseMvpActivity<ShopDetialsContract.View, ShopDetialsContract.Presenter>(), ShopDetialsContract.View {

    /**
     * Order matters: index 0 must stay TaZuJiFragment and index 1 TaCollectFragment, because the
     * refresh listener casts by position.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab titles pair with fragments by position, so this array and fragments must keep the same
     * length and order.
     */
    private val mTitlesArrays = arrayOf("他的足迹", "他的收藏")
    /**
     * Stays "" until initView reads the extra, and start() sends whatever value it holds as
     * mem_id.
     */
    var id = ""
    override fun createPresenter() = ShopDetialsPresenter()

    override fun attachLayoutRes() = R.layout.activity_shop_detials_main

    override fun initView() {
        super.initView()
        // The !! throws a NullPointerException when the extras or the "id" string are missing, so
        // every caller must pass "id".
        id = intent.extras?.getString("id")!!

        fragments.add(TaZuJiFragment.getInstance(id))
        fragments.add(TaCollectFragment.getInstance(id))

        val myfragmentadapter = MyViewpagerAdapter(supportFragmentManager, fragments)
        findViewById<ViewPager>(R.id.viewPager).setAdapter(myfragmentadapter)
        // 绑定ViewPager
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<ViewPager>(R.id.viewPager), mTitlesArrays)

        // With two pages and a limit of 2, both fragments are kept alive, so the refresh calls
        // reach fragments that still exist.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size
        // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
        // Refresh is therefore allowed only when the bar is fully open, so a downward scroll in a
        // collapsed bar does not start a refresh.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener { _, verticalOffset ->
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = verticalOffset >= 0
        }
    }

    override fun initData() {
        super.initData()
        //获取用户身份  post_kefu--客服   不是客服 显示地图   是客服则隐藏地图
        val type = SPUtil.getString("user_info_type")
        // Any stored value other than exactly "post_kefu" leaves the map icon visible.
        findViewById<ImageView>(R.id.iv_address).visibility = if(type == "post_kefu") View.GONE  else  View.VISIBLE
    }

    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.tv_back).setOnClickListener { finish() }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The spinner is cleared at once rather than when the reload finishes.
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            start()
            // Failures from the casts or refresh calls are swallowed. If the first fragment
            // throws, the second is not refreshed.
            try {
                (fragments[0] as TaZuJiFragment).refrushData()
                (fragments[1] as TaCollectFragment).refrushData()
            } catch (ex: Exception) {
            }
        }

        //打电话
        findViewById<TextView>(R.id.tv_shop_mobile).setOnClickListener {
            // The number comes from the displayed text, so it is whatever setData last wrote, or
            // the layout's text before data arrives.
            PhoneUtils.callPhone2(this,
                findViewById<TextView>(R.id.tv_shop_mobile).text.toString().trim())
        }

        //查看地图
        findViewById< ImageView>(R.id.iv_address).setOnClickListener { MapUtils.DaoHang(this) }
    }
    override fun start() {
        // The key and value lists are paired by position: access_token gets the token built for
        // "index/meminfo", and mem_id gets id.
        val requestDataMap = RequestUtils.requestDataMap(mutableListOf("access_token", "mem_id"),
            mutableListOf(RequestUtils.AccessToken("index/meminfo"), id))
        // Does nothing if the presenter is null; the result is delivered to setData.
        mPresenter?.getData(requestDataMap)
    }
    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this).transparentStatusBar()   //状态栏透明，不写默认透明色
            .fitsSystemWindows(false)  //使用该属性,必须指定状态栏颜色
            .init(); //必须调用方可沉浸式
    }

    override fun setData(data: ShopDetialsBean) {
        findViewById<WidgetShopOrderInfoView>(R.id.shopOrderView).setData(data.mem)
        findViewById<com.elritra.common.ui.widget.CircleImageView>(R.id.iv_avatar).load(StringUtils.getPicUrl(data.mem.img))
        findViewById<TextView>(R.id.tv_shop_name).setText(data.mem.name)
        findViewById<TextView>(R.id.tv_shop_mobile).setText(data.mem.mobile)
        // The four address parts are joined with no separator between them.
        findViewById<TextView>(R.id.tv_shop_address).setText(data.mem.province_name + data.mem.city_name + data.mem.town_name + data.mem.address)

    }
}
