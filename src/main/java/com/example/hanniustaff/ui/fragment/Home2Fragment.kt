/*
 * Hosts two HomeOrderFragment tabs in a view pager under a search bar and an address picker, and
 * pushes a search keyword and a selected town id down to both. A keyboard search action or a tap
 * on the commit button refreshes every tab with the entered text, and clearing the field refreshes
 * them with an empty string. Region data arrives from the presenter in setProvinceData, which
 * caches it as JSON under "llllll". The address click reuses that cache, or when it is empty sets
 * isShow and requests the data so the picker opens once it arrives. getTownId then turns the
 * chosen province, city and area names into a town id and copies it into each tab.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.Home2Contract
import com.example.hanniustaff.mvp.presenter.Home2Presenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.InviteSuppliersActivity
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritra.common.bean.ProvinceBean
import com.elritra.common.bean.ProvinceNameBean
import com.elritra.common.extension.gone
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.SelectAddressUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.common.utils.ormutils.CitySelectPicker
import kotlinx.android.synthetic.main.fragment_home2.*

class Home2Fragment : BaseMvpFragment<Home2Contract.View, Home2Contract.Presenter>(), Home2Contract.View{


    // Set only when the address click finds no cached list; setProvinceData reads and clears it,
    // so the picker opens for that response and not for the lazyLoad one.
    var isShow = false
    // Last id matched by getTownId; it stays empty until a match is found.
    var town_id = ""
    var keywords = ""

    private var mTitle: String? = null

    // List order fixes tab order. refrushData and getTownId cast every entry to HomeOrderFragment,
    // so only that type may be added.
    private var fragments: ArrayList<Fragment> = ArrayList()
    // Titles pair with fragments by index, so both must keep the same length and order.
    private var mTitlesArrays = arrayOf("客户订单", "供应商订单")

    override fun createPresenter(): Home2Contract.Presenter {
        return Home2Presenter()
    }

    companion object {
        /**
         * mTitle is held only in the field; the Bundle given as arguments stays empty.
         */
        fun getInstance(title: String): Home2Fragment {
            val sf = Home2Fragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        searchView.ivRightLeft.gone()
        searchView.rightTv.gone()
        /**
         * 客户订单
         */
        fragments.add(HomeOrderFragment.getInstance("0"))
        /**
         * 供应商订单
         */
        fragments.add(HomeOrderFragment.getInstance("1"))

        val adapter = MyViewpagerAdapter(childFragmentManager, fragments)
        vp.adapter = adapter
        tab.setViewPager(vp, mTitlesArrays)
        // With the limit equal to the page count, neither tab's view is destroyed while the other
        // is shown.
        vp.offscreenPageLimit = fragments.size
    }

    override fun initListener() {
        super.initListener()

        /**
         * 邀请供应商
         */
        searchView.rightTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UiSwitch.single(context, InviteSuppliersActivity::class.java)
            }
        })
        searchView.etView.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard search action is consumed; returning false leaves every other
                // action to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData()
                    return true
                }
                return false
            }
        })

        searchView.etView.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An emptied field refreshes all tabs with "" directly, bypassing the empty-input
                // message that searchData would show.
                if (TextUtils.isEmpty(s.toString())) {
                    refrushData("")
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        /**
         * 搜索
         */
        searchView.tvCommit.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                searchData()
            }

        })

        /**
         * 选择地址
         */
        selectAddress.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // JSON list written by setProvinceData; an empty string means nothing has been
                // cached yet.
                var addressList : String = SPUtil.getString("llllll", "")
                if (TextUtils.isEmpty(addressList)) {
                    isShow = true
                    // Type "2" makes getProvinceData send the request whatever the saved time
                    // reads.
                    getProvinceData("2")
                } else {
                    val list: List<ProvinceNameBean> = Gson().fromJson(addressList, object :
                        TypeToken<List<ProvinceNameBean>>() {}.type)
                    CitySelectPicker.getInstance(activity, list, object:SelectAddressUtils.SelectCallback{
                        override fun selectAddress(
                            province: String?,
                            city: String?,
                            area: String?
                        ) {
                            selectAddress.setData(province + city + area)
                            // Each name must be non-null, since a null one throws at the non-null
                            // assertion.
                            getTownId(list, province!!, city!!, area!!)
                        }
                    })
                }
            }
        })
    }
    private fun searchData() {
        val s = searchView.etContent
        // Empty input shows a message and refreshes nothing.
        if (TextUtils.isEmpty(s)) {
            showMsg("请输入搜索关键字")
            return
        }

        refrushData(s)
    }

    private fun refrushData(keyWords: String ) {
        // Every tab gets the same keyword, so "abc" goes to both the "0" and the "1" instance.
        for (i in 0..fragments.size-1) {
            (fragments.get(i) as HomeOrderFragment).refrushData(keyWords)
        }
    }

    override fun lazyLoad() {
        // Type "1" requests only when the saved-time check passes.
        getProvinceData("1")
    }

    fun getProvinceData(type: String){
        var savedTime = SPUtil.getLong("save_province_time")
        val date = DateUtil.getConvertedDate(savedTime)
        // Refetches when the last save time reads as never (1970), 天 or 周, or when type is "2".
        // lazyLoad passes "1", so a recent save skips the request.
        if (date.contains("1970") || date.contains("天") || date.contains("周") || type.equals("2")) {
            // The time is stored before the request is sent, so a request that then fails still
            // counts as a recent save.
            SPUtil.putLong("save_province_time", System.currentTimeMillis())
            val param = mutableListOf("access_token")
            // Names and values are parallel lists holding one entry each, the token being built
            // from the "region/index" path.
            val value = mutableListOf<Any>(RequestUtils.AccessToken("region/index"))
            val map = RequestUtils.requestDataMap(param, value)
            mPresenter?.getProvince(map)
        }
    }

    override fun setProvinceData(data: ProvinceBean) {
        // Responses to both lazyLoad and the address click land here; only the click sets isShow,
        // so only it opens the picker.
        if (isShow) {
            isShow = false
            CitySelectPicker.getInstance(activity, data.list, object:SelectAddressUtils.SelectCallback{
                override fun selectAddress(province: String?, city: String?, area: String?) {
                    selectAddress.setData(province + city + area)
                    getTownId(data.list, province!!, city!!, area!!)
                }
            })
        }
        // The cache is rewritten on every response, replacing any earlier list.
        SPUtil.putString("llllll", Gson().toJson(data.list))
    }

    /**
     * 区域id
     */
    fun getTownId(
        list: List<ProvinceNameBean>,
        provice: String,
        city: String,
        area: String
    ) {
        // Matches by name at each level. If nothing matches, town_id keeps its previous value, and
        // a later match overwrites an earlier one. Both order tabs send it on their next load.
        for (i in 0..list.size - 1) {
            if (list.get(i).name.equals(provice)) {
                for (j in 0..list.get(i).city.size - 1) {
                    if (list.get(i).city.get(j).name.equals(city)) {
                        for (k in 0..list.get(i).city.get(j).town.size - 1) {
                            if (list.get(i).city.get(j).town.get(k).name.equals(area)) {
                                town_id = list.get(i).city.get(j).town.get(k).id
                            }
                        }
                    }
                }
            }
        }
        // The current town_id is copied into each tab even when no match changed it.
        fragments.forEach { (it as HomeOrderFragment).town_id = town_id }
    }


    override fun attachLayoutRes(): Int {
        return R.layout.fragment_home2
    }
    override fun useEventBus(): Boolean {
        return true
    }
}
