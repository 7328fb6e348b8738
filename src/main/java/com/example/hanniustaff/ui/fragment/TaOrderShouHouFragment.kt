/*
 * Hosts four after-sales list pages in a tabbed ViewPager and refreshes one of them on request.
 * initView picks status codes 6 to 9 when the title is "3" and 10 to 13 otherwise, joins each with
 * the "id" argument, and builds one AfterSalesFragment per code. The tab titles and the fragments
 * pair up by index. Bus events addressed to this class refresh the page matching the status they
 * carry.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.TaOrderContract
import com.example.hanniustaff.mvp.model.bean.TaIndexBean
import com.example.hanniustaff.mvp.presenter.TaOrderPresenter
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_ta_order_shouhou.*

class TaOrderShouHouFragment : BaseMvpFragment<TaOrderContract.View, TaOrderContract.Presenter>(), TaOrderContract.View {
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_ta_order_shouhou
    }
    override fun useEventBus(): Boolean {
        return true
    }

    companion object{
        fun getInstance(title: String): TaOrderShouHouFragment {
            val fragment = TaOrderShouHouFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            fragment.mTitle = title
            return fragment
        }
    }


    private var mTitle: String? by argument(null)
    // Tab labels. Their order must match the order in which initView adds fragments, four of each.
    private val mTitlesArrays = arrayOf("客服待审核", "客服已审核", "供应商待审核","供应商已审核")
    private val fragments = ArrayList<Fragment>()


    override fun initView(view: View) {
        super.initView(view)
        val id = arguments?.getString("id")
        if (mTitle.toString()=="3"){
            // Each page gets "status-id". For example, with title "3" and id "42" the first page
            // gets "6-42".
            fragments.add(AfterSalesFragment.getInstance("6-$id"))
            fragments.add(AfterSalesFragment.getInstance("7-$id"))
            fragments.add(AfterSalesFragment.getInstance("8-$id"))
            fragments.add(AfterSalesFragment.getInstance("9-$id"))
        }else{
            fragments.add(AfterSalesFragment.getInstance("10-$id"))
            fragments.add(AfterSalesFragment.getInstance("11-$id"))
            fragments.add(AfterSalesFragment.getInstance("12-$id"))
            fragments.add(AfterSalesFragment.getInstance("13-$id"))
        }
        // The fragment list must be complete before the adapter is created, and the adapter set
        // before the tab strip binds to the pager.
        val adapter = MyViewpagerAdapter(childFragmentManager,fragments)
        vp.adapter =adapter
        tab.setViewPager(vp,mTitlesArrays)
        // Keeping every page alive lets onMessageEvent reach any page in the list by index.
        vp.offscreenPageLimit = fragments.size
    }

    override fun lazyLoad() {

    }

    override fun createPresenter(): TaOrderContract.Presenter {
        return  TaOrderPresenter()
    }

    override fun setData(data: TaIndexBean) {
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only MsgEvent instances whose activityClass is this fragment's class are handled here,
        // after the base handling.
        if(messageEvent is MsgEvent &&javaClass == messageEvent.activityClass){
            val map =messageEvent.map
            when(map["type"]){
                "refrush_data"->{
                    // Statuses 6 to 9 refresh pages 0 to 3 by index; for example, status "8"
                    // refreshes the third page. Other statuses do nothing.
                    when( map["status"]){
                        "6"->(fragments[0] as AfterSalesFragment).refrushData()
                        "7"->(fragments[1] as AfterSalesFragment).refrushData()
                        "8"->(fragments[2] as AfterSalesFragment).refrushData()
                        "9"->(fragments[3] as AfterSalesFragment).refrushData()
                    }
                }

            }
        }
    }
}
