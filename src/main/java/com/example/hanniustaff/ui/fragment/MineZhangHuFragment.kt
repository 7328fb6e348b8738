/*
 * Shows the staff wallet, with the balance and pending amounts in a header and a paged list of
 * records for one month. The month starts as the current one and can be changed in a picker
 * dialog. Either that dialog or the adapter's load-more callback adjusts page and time and then
 * calls lazyLoad, which asks the presenter for data. The presenter answers through setData, which
 * fills the header only for page 1, replaces or appends records, and tells the load-more module
 * whether more pages remain.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.MineZhangHuContract
import com.example.hanniustaff.mvp.model.bean.MineZhangHuBean
import com.example.hanniustaff.mvp.presenter.MIneZhangHuPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.MineZhangHuAdapter
import com.example.hanniustaff.ui.widget.ChooseTimeDialog
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.DateUtil
import kotlinx.android.synthetic.main.fragment_user_zhanghu.*

class MineZhangHuFragment : BaseMvpFragment<MineZhangHuContract.View, MineZhangHuContract.Presenter>(),
    MineZhangHuContract.View {
    private var mTitle: String? = null
    // Backing list handed to the adapter once; later changes go through the adapter's setList and
    // addData.
    var dateList: MutableList<MineZhangHuBean.recordBean> = ArrayList()
    var page = 1
    var time = "2021-5"

    companion object {
        fun getInstance(title: String): MineZhangHuFragment {
            val sf = MineZhangHuFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }

    }

    override fun attachLayoutRes() = R.layout.fragment_user_zhanghu


    override fun initView(view: View) {
        super.initView(view)
        // The millisecond clock is divided by 1000 before formatting, so the first request uses
        // the device's current month, for example 2021-05.
        time = DateUtil.getDate(System.currentTimeMillis() / 1000, "yyyy-MM")
        tv_current_month.text = time
        initLoadMore()
    }

    override fun initListener() {
        super.initListener()
        tv_current_month.setOnClickListener {
            //弹出选择时间框
            val dialog = ChooseTimeDialog(context, object : Constans.Choose2Result {
                override fun ChooseData(key1: String?, key2: String?) {
                    tv_current_month.text = key1
                    // Picking a month restarts at page 1, so setData replaces the list instead of
                    // appending to the previous month's records.
                    time = key1!!
                    page = 1
                    lazyLoad()
                }
            })

            dialog.show()
        }
    }

    override fun lazyLoad() {
        val map = RequestUtils.requestDataMap(
            mutableListOf("access_token", "page", "time"),
            mutableListOf(RequestUtils.AccessToken("staff/wallet"), page, time)
        )
        mPresenter?.getData(map)
    }

    override fun createPresenter(): MineZhangHuContract.Presenter {
        return MIneZhangHuPresenter()
    }

    override fun setData(data: MineZhangHuBean) {
        if (page == 1) {
            tv_my_money.text = data.staff.money
            tv_money_detials.text =
                "待解冻订单金额： ¥" + data.staff.order_money + "        待解冻收益 ：¥" + data.staff.tc

        }
        // An empty record list means there are no more pages. On page 1 it also shows the empty
        // view, and on later pages nothing is appended and load-more is ended.
        val size = data.record.size
        if (page == 1) {
            mAdapter.setList(data.record)
        } else {
            if (size > 0) {
                mAdapter.addData(data.record)
            }
        }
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

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            // page is raised before the request, so the response for page 3 is appended after
            // pages 1 and 2.
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
    }

    private val mAdapter by lazy {
        MineZhangHuAdapter(dateList)

    }
}
