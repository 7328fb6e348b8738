/*
 * Shows a paged, searchable list of stores or suppliers that depends on the user role read from
 * SPUtil, and lets the user filter it by an area picked from province, city and area data. Search
 * input, pull-to-refresh, load-more and the area picker all change the shared fields page,
 * keywords and town_id, then call lazyLoad, which builds a request map and hands it to the
 * presenter. The presenter answers through setData, setProvinceData or setError, which fill the
 * adapter and switch the status view. Region data is cached as JSON in SPUtil and fetched again by
 * getProvinceData when the saved fetch time calls for it or the picker needs it.
 */
package com.example.hanniustaff.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.HomeContract
import com.example.hanniustaff.mvp.model.bean.IndexBean
import com.example.hanniustaff.mvp.presenter.HomePresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.DaKaActivity
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.ui.activity.InviteSuppliersActivity
import com.example.hanniustaff.ui.activity.ShopDetialsActivity
import com.example.hanniustaff.ui.adapter.HomeAdapter
import com.example.hanniustaff.utils.MapUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.bean.ProvinceNameBean
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.PhoneUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.SelectAddressUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.common.utils.ormutils.CitySelectPicker
import kotlinx.android.synthetic.main.fragment_home.*

class HomeFragment : BaseMvpFragment<HomeContract.View, HomeContract.Presenter>(), HomeContract.View {

    companion object {
        /**
         * Attaches an empty argument bundle and sets the title field directly on the new instance.
         */
        fun getInstance(title: String): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? = null
    // Page number sent with each list request. Search, clearing the field and refresh reset it to
    // 1, and load-more raises it; setData and setError use page == 1 to choose between replacing
    // and appending and between the empty or error view and keeping content.
    var page = 1
    // User role read in initView; it picks both the endpoint in lazyLoad and which list (mem or
    // store) setData reads.
    var type = ""
    // Area filter sent with list requests; it stays empty until getTownId finds a match.
    var town_id = ""
    var keywords = ""//关键字
    // Set when the picker was asked for but no cached region list existed, so setProvinceData
    // opens the picker once data arrives; cleared there, so later fetches from lazyLoad do not
    // open it.
    var isShow = false
    var dateList= mutableListOf<IndexBean.storeBean>()
    // Created on first access, which is the setTypes call in initView, wrapping dateList as its
    // backing list.
    private val mAdapter: HomeAdapter by lazy { HomeAdapter(dateList) }


    override fun createPresenter(): HomeContract.Presenter {
        return HomePresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        // With no saved role this defaults to "post_kefu"; roles not matched below keep the search
        // view as laid out.
        type = SPUtil.getString("user_info_type", "post_kefu")
        when (type) {
            "post_kefu" -> {
                searchView.rightTv.gone()
                searchView.ivRightLeft.gone()
                searchView.setHite("请输入商户名称、联系人姓名")
            }
            "post_waiqin", "post_caigou" -> {
                searchView.rightTv.text = "邀请"
            }
        }
        // Passes the role to the adapter before any data is bound to it.
        mAdapter.setTypes(type)
        initLoadMore()
        // Only these child ids reach the child click listener set in initLoadMore.
        mAdapter.addChildClickViewIds(
            R.id.tv_shop_user_phone,
            R.id.iv_daohang,
            R.id.tv_go,
            R.id.tv_goods_detials
        )
    }

    override fun initListener() {
        super.initListener()
        searchView.rightTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UiSwitch.single(context, InviteSuppliersActivity::class.java)
            }
        })
        searchView.etView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Returning true consumes the search action; other actions return false and get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData()
                    return true
                }
                return false

            }

        })
        searchView.etView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field reloads page 1 unfiltered; typing non-empty text sends
                // nothing until search is submitted.
                if (TextUtils.isEmpty(s.toString())) {
                    page = 1
                    keywords=""
                    lazyLoad()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        searchView.tvCommit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                searchData()
            }
        })
        selectAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val list = SPUtil.getString("llllll", "")
                // With no cached region list, isShow is set and a fetch is forced with "2" so the
                // picker opens on arrival; otherwise the cached JSON is parsed and the picker
                // opens at once.
                if (TextUtils.isEmpty(list)) {
                    isShow = true
                    getProvinceData("2")
                } else {
                    //解析省市县数据
                    val provinceList = Gson().fromJson<List<ProvinceNameBean>>(
                        list,
                        object : TypeToken<List<ProvinceNameBean>>() {}.type
                    )
                    CitySelectPicker.getInstance(
                        activity,
                        provinceList,
                        object : SelectAddressUtils.SelectCallback {
                            override fun selectAddress(province: String, city: String, area: String) {
                                //返回省市区
                                selectAddress.setData(province + city + area)
                                // Only updates town_id and the label; the list is not reloaded
                                // here, and the next lazyLoad sends the new area.
                                getTownId(provinceList, province, city, area)
                            }
                        })
                }

            }
        })
    }

    /**
     * 搜索
     */
    private fun searchData() {
        var etContent = searchView.etContent
        // Empty input shows a message and leaves keywords and page as they were.
        if (TextUtils.isEmpty(etContent)) {
            showMsg("请输入搜索关键字")
            return
        }
        keywords = etContent
        page=1
        lazyLoad()
    }

    // Keys and values are paired by position in the two lists. Kefu and waiqin request index/mem
    // through indexMenu; caigou and lanhuo request index/supplier through indexSupplier; any other
    // role sends no list request.
    override fun lazyLoad() {
        when (type) {
            "post_kefu", "post_waiqin" -> {
                var map = RequestUtils.requestDataMap(
                    mutableListOf(
                        "access_token",
                        "town_id",//区域id
                        "keywords",//关键字
                        "page"
                    ), mutableListOf(
                        RequestUtils.AccessToken("index/mem"),
                        town_id,
                        keywords,
                        page
                    )
                )
                mPresenter?.indexMenu(map)
            }
            "post_caigou", "post_lanhuo" -> {
                var map = RequestUtils.requestDataMap(
                    mutableListOf(
                        "access_token",
                        "town_id",//区域id
                        "keywords",//关键字
                        "page"
                    ), mutableListOf(
                        RequestUtils.AccessToken("index/supplier"),
                        town_id,
                        keywords,
                        page
                    )
                )
                mPresenter?.indexSupplier(map)
            }
        }
        // Runs on every load, refresh and next page, so the cache-age check repeats with each one.
        getProvinceData("1")

    }

    // The parameter type shadows the role field. A fetch happens when the converted date text
    // contains "1970", "天" or "周", or when type is "2".
    fun getProvinceData(type: String) {
        val savedTime = SPUtil.getLong("save_province_time")
        val date: String = DateUtil.getConvertedDate(savedTime)
        LogUtils.d("++++", "convertedDate:" + date)
        if (date.contains("1970") || date.contains("天") || date.contains("周") || type == "2") {
            //拉取省市区数据，并记录拉取时间
            SPUtil.putLong("save_province_time", System.currentTimeMillis())
            var map = RequestUtils.requestDataMap(
                mutableListOf(
                    "access_token"
                ), mutableListOf(
                    RequestUtils.AccessToken("region/index")
                )
            )
            mPresenter?.getProvince(map)
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            if (javaClass == messageEvent.getActivityClass()) {
                messageEvent.getMap()
            }
        }
    }


    override fun useEventBus(): Boolean = true
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is raised before the request; setData then appends the result.
                page++
                lazyLoad()
            }
        })
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is hidden at once instead of when data arrives; with page back at 1,
                // setData replaces the whole list.
                swipeRefreshLayout.isRefreshing = false
                page = 1
                lazyLoad()
            }
        })
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Caigou rows do not open details; every other role opens ShopDetialsActivity with
                // the row id.
                if (type != "post_caigou") {
                    val bean = adapter.data[position] as IndexBean.storeBean
                    UiSwitch.bundle(
                        context, ShopDetialsActivity::class.java,
                        BUN().putString("id", bean.id).ok()
                    )
                }
            }
        })
        mAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

                val bean = adapter.data[position] as IndexBean.storeBean

                when (view.id) {
                    // Must match the id registered in initView.
                    R.id.iv_daohang -> {
                        //导航
                        MapUtils.DaoHang(requireContext())
                    }
                    R.id.tv_shop_user_phone -> {
                        //拨打电话
                        PhoneUtils.callPhone2(
                            context as Activity, if (!TextUtils.isEmpty(bean.mobile)) {
                                bean.mobile
                            } else if (!TextUtils.isEmpty(bean.con_mobile)) {
                                bean.con_mobile
                            } else {
                                ""
                            }
                        )
                    }
                    R.id.tv_go -> {
                      // The role is read again from SPUtil, not from the type field; kefu goes to
                      // FanKuiActivity with type "2", other roles to DaKaActivity.
                      val userType=  SPUtil.getString("user_info_type", "post_kefu")
                        if (userType==("post_kefu")){
                            UiSwitch.bundle(
                                context, FanKuiActivity::class.java,
                                BUN().putString("type", "2")
                                    .putString("id", bean.id).ok()
                            )
                        }else{
                            LogUtils.d("++++=","id:"+bean.id)
                            UiSwitch.bundle(
                                context, DaKaActivity::class.java,
                                BUN().putString("id", bean.id).ok()
                            )
                        }

                    }
                    R.id.tv_goods_detials -> {
                        // Same target and extras as the kefu branch of tv_go.
                        UiSwitch.bundle(
                            context, FanKuiActivity::class.java,
                            BUN().putString("type", "2")
                                .putString("id", bean.id).ok()
                        )
                    }
                }
            }
        })
    }

    // The picker opens only for a fetch started from the area click; every response is cached
    // under the key that the click reads.
    override fun setProvinceData(data: ProvinceBean) {
        if (isShow) {
            isShow = false
            CitySelectPicker.getInstance(activity, data.list,
                object : SelectAddressUtils.SelectCallback {
                    override fun selectAddress(province: String, city: String, area: String) {
                        selectAddress.setData(province + city + area)
                        getTownId(data.list, province, city, area)
                    }
                })
        }
        //存储到本地
        SPUtil.putString("llllll", Gson().toJson(data.list))
    }

    // Examples: page 1 with 0 items clears the list, ends load-more and shows the empty view; page
    // 3 with 10 items appends them and completes load-more; page 3 with 0 items leaves the list,
    // ends load-more and keeps the content shown.
    override fun setData(data: IndexBean) {
        // Stays 0 for roles not matched below, which ends load-more and shows the empty view on
        // page 1.
        var size = 0

        when (type) {
            "post_kefu", "post_waiqin" -> {
                size = data.mem.size
                if (page == 1) {
                    mAdapter.setList(data.mem)
                } else {
                    if (size > 0) {
                        mAdapter.addData(data.mem)
                    }
                }
            }
            "post_caigou", "post_lanhuo" -> {
                size = data.store.size
                if (page == 1) {
                    mAdapter.setList(data.store)
                } else {
                    if (size > 0) {
                        mAdapter.addData(data.store)
                    }
                }
            }
        }

        // An empty page stops further load-more calls until the next replace resets the adapter.
        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        if (page == 1 && size == 0) {
            multiple_status_view.showEmpty()
        } else {
            multiple_status_view.showContent()
        }


    }

    override fun setError(msg: String) {
        showMsg(msg)
        // Only a failure on the first page swaps in the error view; later pages show the message
        // and keep the rows.
        if (page == 1)
            multiple_status_view.showError()
    }

    // Matches names exactly, province first, then city, then town, and a later match overwrites an
    // earlier one. If nothing matches, town_id keeps its previous value, so an unmatched pick
    // still filters by the old area.
    fun getTownId(list: List<ProvinceNameBean>, provice: String, city: String, area: String) {
        for (i in list.indices) {
            if (list[i].name == provice) {
                for (j in list[i].city.indices) {
                    if (list[i].city[j].name == city) {
                        for (k in list[i].city[j].town.indices) {
                            if (list[i].city[j].town[k].name == area) {
                                town_id = list[i].city[j].town[k].id
                            }
                        }
                    }
                }
            }
        }
    }

}
