/*
 * Hosts five order-status tabs, each an OrderListFragment created with status code "1" to "5", in
 * a view pager bound to a tab strip with matching titles. initView builds the pages and wires the
 * badge callbacks, and initListener wires the search bar. Searching, or clearing the search text,
 * pushes the keyword to every page through refrushData, which makes each page reload from page 1.
 * The presenter-driven lazyLoad and setData are empty here because each child page loads its own
 * data.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.OrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.presenter.OrderPresenter
import com.example.hanniustaff.ui.activity.AfterSalesActivity
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.UiSwitch
import kotlinx.android.synthetic.main.fragment_order.view.*

class OrderFragment : BaseMvpFragment<OrderContract.View, OrderContract.Presenter>(), OrderContract.View {

    // Opts this fragment into event bus messages, which arrive in onMessageEvent.
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            // Only a MsgEvent whose activityClass is exactly this class is handled; any other
            // event is ignored.
            if (javaClass == messageEvent.activityClass) {
                messageEvent.map
            }
        }
    }

    override fun createPresenter(): OrderContract.Presenter {
        return OrderPresenter()
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_order
    }

    private var mTitle: String? = null

    companion object {
        fun getInstance(title: String): OrderFragment {
            val sf = OrderFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    private val fragments = ArrayList<Fragment>()
    // Tab titles, in the same order as the pages added in initView; index 3 is the overtime tab.
    private val mTitlesArrays = arrayOf("新订单", "待揽收", "待收货", "超时订单", "已完成")
    override fun initView(view: View) {
        super.initView(view)
        LogUtils.d("initView", "OrderFragment")
        var orderListFragment = OrderListFragment.getInstance("1")
        // The callback receives a count as a string. A positive count becomes a badge on tab index
        // 3, capped at 9, so "15" shows 9 and "4" shows 4, while "0" or a negative value leaves
        // the badge unchanged. A non-numeric string makes toInt throw.
        orderListFragment.setUnReadNum(object : Constans.ChooseResult {
            override fun ChooseData(key1: String) {
                if (key1.toInt() > 0) {
                    if (key1.toInt() > 9) {
                        requireView().tab.showMsg(3, 9)
                    } else {
                        requireView().tab.showMsg(3, key1.toInt())
                    }
                }
            }
        })
        fragments.add(orderListFragment)
        fragments.add(OrderListFragment.getInstance("2"))
        fragments.add(OrderListFragment.getInstance("3"))
        var overtimeListFragment = OrderListFragment.getInstance("4")
        // Same badge rule as above; this page is the one shown at tab index 3, the overtime tab.
        overtimeListFragment.setUnReadNum(object : Constans.ChooseResult {
            override fun ChooseData(key1: String) {
                if (key1.toInt() > 0) {
                    if (key1.toInt() > 9) {
                        requireView().tab.showMsg(3, 9)
                    } else {
                        requireView().tab.showMsg(3, key1.toInt())
                    }
                }
            }
        })
        fragments.add(overtimeListFragment)

        fragments.add(OrderListFragment.getInstance("5"))

        // The adapter gets the same list that refrushData later iterates, so page order and
        // refresh targets match.
        requireView().vp.setAdapter(MyViewpagerAdapter(childFragmentManager, fragments))

        requireView().tab.setViewPager(requireView().vp, mTitlesArrays)
        // A limit equal to the page count (5) keeps every page alive while swiping, so each list
        // keeps its loaded rows and paging state.
        requireView().vp.setOffscreenPageLimit(fragments.size)
    }

    override fun initListener() {
        super.initListener()
        requireView().searchView.rightTv.setOnClickListener {
            // Opens the after-sales screen with an empty id.
            UiSwitch.bundle(context,AfterSalesActivity::class.java,BUN().putString("id","").ok())
        }
        // The keyboard search action runs the same search as the commit button and consumes the
        // event; any other action returns false so default handling continues.
        requireView().searchView.etView.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData()
                return@setOnEditorActionListener true
            }
            false
        }
        requireView().searchView.etView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires only when the box becomes empty, reloading every page with empty keywords
                // so the lists drop the previous filter; typing alone never starts a search.
                if (TextUtils.isEmpty(s.toString())) {
                    refrushData(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        requireView().searchView.tvCommit.setOnClickListener {
            searchData()
        }

    }

    private fun searchData() {
        val keywords = requireView().searchView.etContent
        // An empty keyword shows a prompt and skips the reload.
        if (TextUtils.isEmpty(keywords)) {
            showMsg("请输入商户名称、联系人姓名")
            return
        }
        refrushData(keywords)
    }


    // Each page is cast to OrderListFragment, which holds because initView adds only those; each
    // call resets that page to page 1.
    private fun refrushData(keywords: String) {
        (0 until fragments.size).forEach { i ->
            (fragments[i] as OrderListFragment).refrushData(keywords)
        }
    }

    override fun lazyLoad() {
    }

    override fun setData(data: TaIndexBean) {
    }
}
