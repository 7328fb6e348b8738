/*
 * Shows six tabbed pages, each an AfterSalesFragment built from its tab index and the id extra,
 * and reloads one page when a matching event bus message arrives. initView adds the fragments in
 * tab order, so list position, title position and the status code in refresh messages all name the
 * same tab; onMessageEvent depends on that order when it casts fragments by position.
 */
package com.example.hanniustaff.ui.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.example.hanniustaff.R
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.example.hanniustaff.ui.fragment.AfterSalesFragment
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_after_sales.*

class AfterSalesActivity : BaseActivity() {
    private val fragments = ArrayList<Fragment>()
    // One title per fragment, matched by position to the list built in initView.
    private val mTitlesArrays = arrayOf("待审核", "已审核", "待揽收", "已揽收", "已送达", "已取消")

    override fun attachLayoutRes(): Int {
        return R.layout.activity_after_sales
    }

    override fun initView() {
        val bundle = intent.extras
        // Stays null without extras or an id key, and then the keys below read like "0-null".
        var id: String ?= null
        bundle?.let {
            id = it.getString("id")
        }
        // Key is tab index, dash, id; e.g. id 42 gives "3-42" for the fourth tab.
        fragments.add(AfterSalesFragment.getInstance("0-$id"))
        fragments.add(AfterSalesFragment.getInstance("1-$id"))
        fragments.add(AfterSalesFragment.getInstance("2-$id"))
        fragments.add(AfterSalesFragment.getInstance("3-$id"))
        fragments.add(AfterSalesFragment.getInstance("4-$id"))
        fragments.add(AfterSalesFragment.getInstance("5-$id"))
        vp.adapter = MyViewpagerAdapter(supportFragmentManager, fragments)
        tab.setViewPager(vp, mTitlesArrays)
        // Keeps all six pages in memory so off-screen tabs are not torn down while swiping.
        vp.offscreenPageLimit = fragments.size
    }

    override fun start() {

    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent && javaClass == messageEvent.activityClass) {
            val map = messageEvent.map
            val type = map["type"]
            // A missing or unmatched status falls through the when and refreshes nothing.
            if (type == "refrush_data") {
                // "status" selects which tab's fragment reloads its data
                when (map["status"]) {
                    "0" -> (fragments[0] as AfterSalesFragment).refrushData()
                    "1" -> (fragments[1] as AfterSalesFragment).refrushData()
                    "2" -> (fragments[2] as AfterSalesFragment).refrushData()
                    "3" -> (fragments[3] as AfterSalesFragment).refrushData()
                    "4" -> (fragments[4] as AfterSalesFragment).refrushData()
                    "5" -> (fragments[5] as AfterSalesFragment).refrushData()
                }
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
