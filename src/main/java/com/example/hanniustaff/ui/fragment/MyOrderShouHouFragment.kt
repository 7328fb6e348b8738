/*
 * Hosts four after-sales status tabs in a ViewPager. Each tab is a child list fragment created
 * with a status code "0" to "3", matched by position to the tab labels. All four pages stay alive,
 * and an event-bus message of type "refrush_data" addressed to this class makes every tab reload
 * from its first page.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.gone
import com.elritra.common.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_home_persion_manage.*

class MyOrderShouHouFragment : BaseFragment() {
    override fun attachLayoutRes(): Int = R.layout.fragment_home_persion_manage
    override fun useEventBus(): Boolean = true

    companion object {
        fun getInstance(title: String): MyOrderShouHouFragment {
            val sf = MyOrderShouHouFragment();
            sf.arguments = Bundle();
            sf.mTitle = title
            return sf;
        }
    }

    private var mTitle: String? = null
    private val fragments = ArrayList<Fragment>()
    // These labels line up by index with the fragments added in initView.
    private var mTitlesArrays = arrayListOf("待揽收", "已揽收", "已拒绝", "已完成")

    override fun initView(view: View) {
        titleBar.gone()
        vvv.gone()
        //fragments保存每个Tab界面
        fragments.add(MyOrderShouHouChildFragment.getInstance("0"))
        fragments.add(MyOrderShouHouChildFragment.getInstance("1"))
        fragments.add(MyOrderShouHouChildFragment.getInstance("2"))
        fragments.add(MyOrderShouHouChildFragment.getInstance("3"))

        //对ViewPager进行设置
        vp.adapter = MyViewpagerAdapter(childFragmentManager, fragments)
        tab.setViewPager(vp, mTitlesArrays.toTypedArray())
        // With the limit equal to the page count (4), none of the tab fragments is torn down while
        // swiping between them.
        vp.offscreenPageLimit = fragments.size


    }

    // Nothing to fetch here; each child tab loads its own list.
    override fun lazyLoad() {

    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only events whose activityClass equals this fragment's class are handled.
        if (messageEvent is MsgEvent
                && javaClass == messageEvent.activityClass) {
            when {
                messageEvent.map["type"] == "refrush_data" -> {
                    // These casts and indexes depend on the order set in initView; an event that
                    // arrives before initView has filled the list would fail on the index.
                    val toCollect = fragments[0] as MyOrderShouHouChildFragment
                    val collected = fragments[1] as MyOrderShouHouChildFragment
                    val refused = fragments[2] as MyOrderShouHouChildFragment
                    val finished = fragments[3] as MyOrderShouHouChildFragment

                    toCollect.RefrushData()
                    collected.RefrushData()
                    refused.RefrushData()
                    finished.RefrushData()
                }
                else -> {
                }
            }
        }

    }
}
