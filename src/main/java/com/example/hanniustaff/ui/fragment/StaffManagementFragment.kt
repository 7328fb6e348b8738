/*
 * Lists the supervisor's staff of one type, with a delete button on each row. getInstance turns
 * the title into a type code, and lazyLoad fetches a page for that type. A tv_delete tap sends the
 * row's id to delStaff. success shows the server's message and reloads the list.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.StaffManagementContract
import com.example.hanniustaff.mvp.model.bean.StaffBean
import com.example.hanniustaff.mvp.presenter.StaffManagementPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.StaffManagementAdapter

/**
 * 分拣员管理 / 配送员管理: the supervisor's sorters ("分拣员" in the title, type "1") or delivery staff (type "2"),
 * with 删除 on each row. CommonActivity calls refrushData after AddStaffFragment added one.
 */
class StaffManagementFragment : BaseListFragment<StaffManagementContract.View, StaffManagementContract.Presenter, StaffBean.listBean>(),
    StaffManagementContract.View {

    companion object {
        fun getInstance(title: String): StaffManagementFragment {
            val fragment = StaffManagementFragment()
            fragment.arguments = Bundle()
            // Any title containing 分拣员 gives "1", and every other title gives "2". For example,
            // "分拣员管理" gives "1" and "配送员管理" gives "2".
            fragment.type = if (title.contains("分拣员")) "1" else "2"
            return fragment
        }
    }

    /**
     * Set only by getInstance. lazyLoad sends it unchanged with every page request.
     */
    private var type = ""
    var dateList: MutableList<StaffBean.listBean> = ArrayList()
    override val mAdapter by lazy { StaffManagementAdapter(dateList) }

    override fun createPresenter(): StaffManagementContract.Presenter = StaffManagementPresenter()

    override fun initView(view: View) {
        super.initView(view)
        mAdapter.addChildClickViewIds(R.id.tv_delete)
        // The delete request goes out at once, with no confirmation step. The list changes only
        // when success reloads it.
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            val bean = adapter.data[position] as StaffBean.listBean
            mPresenter?.delStaff(RequestUtils.requestDataMap(mutableListOf("access_token", "id"),
                mutableListOf(RequestUtils.AccessToken("staff/delstaff"), bean.id)))
        }
    }

    override fun lazyLoad() {
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "type", "page"),
            mutableListOf(RequestUtils.AccessToken("staff/mystaff"), type, page)))
    }

    override fun setData(data: StaffBean) {
        setPage(data.list)
    }

    override fun success(msg: String) {
        showMsg(msg)
        refrushData()
    }
}
