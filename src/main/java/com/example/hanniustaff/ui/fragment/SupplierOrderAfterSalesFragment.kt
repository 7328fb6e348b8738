/*
 * Hosts four after-sales lists for one store in a ViewPager under a tab strip. initView takes
 * storeId from its own title and builds one child per status code with a "status-storeId" title.
 * Each child is paired with the tab title at the same index. lazyLoad does nothing because each
 * child loads its own data.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.SupplierOrderAfterSalesContract
import com.example.hanniustaff.mvp.presenter.SupplierOrderAfterSalesPresenter
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_supplier_order_aftersales.*

class SupplierOrderAfterSalesFragment : BaseMvpFragment<SupplierOrderAfterSalesContract.View, SupplierOrderAfterSalesContract.Presenter>(), SupplierOrderAfterSalesContract.View {
    private val fragments = ArrayList<Fragment>()
    private var mTitle: String? by argument(null)
    private val mTitlesArrays =
            arrayOf("全部", "待审核", "已审核", "已取消")
    var storeId: String = ""

    companion object {
        //栏目标题
        fun getInstance(title: String): SupplierOrderAfterSalesFragment {
            val sf = SupplierOrderAfterSalesFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun createPresenter(): SupplierOrderAfterSalesContract.Presenter = SupplierOrderAfterSalesPresenter()

    override fun initView(view: View) {
        super.initView(view)
        getTypeId()
        // The order must match mTitlesArrays. With storeId "25", the first tab gets the title
        // "4-25".
        fragments.add(SupplierOrderAfterSalesChildFragment.getInstance("4-${storeId}"))
        fragments.add(SupplierOrderAfterSalesChildFragment.getInstance("1-${storeId}"))
        fragments.add(SupplierOrderAfterSalesChildFragment.getInstance("2-${storeId}"))
        fragments.add(SupplierOrderAfterSalesChildFragment.getInstance("3-${storeId}"))

        val mAdapter = MyViewpagerAdapter(childFragmentManager, fragments)
        vp.adapter = mAdapter
        //将ViewPager和TabLayout绑定在一起
        tab.setViewPager(vp, mTitlesArrays)
        // With the limit equal to the page count, every child stays alive while tabs are switched.
        vp.offscreenPageLimit = fragments.size
    }


    private fun getTypeId() {
        // Only the second '-'-separated part is used, and a title with no '-' makes idList[1]
        // throw.
        val idList = mTitle.toString().split("-")
        storeId = idList[1]
    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_supplier_order_aftersales
    }

    override fun lazyLoad() {}

}
