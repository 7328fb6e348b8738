/*
 * Lists sorters or delivery staff by type and lets the supervisor assign work areas to one of
 * them. A tv_do tap stores the row's id in staffId and requests that member's areas. setZhiPaiData
 * opens the dialog on the answer, and the dialog's confirm callback saves the chosen town ids for
 * the same staffId. success then shows the message and reloads the list. staffId is state shared
 * between the tap and the later callback, so a second tap before confirming changes whose areas
 * get saved.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.view.View
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.PersionManagementContract
import com.example.hanniustaff.mvp.model.bean.PersionManageBean
import com.example.hanniustaff.mvp.presenter.PersionManagementPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.PersionManagementAdapter
import com.example.hanniustaff.ui.widget.ZhiPaiPersionDialog
import com.elritra.common.extension.argument

/**
 * 人员管理 tabs of the supervisor: sorters (title "1") or delivery staff ("2") with their work areas. 指派 (tv_do)
 * loads the areas of that staff member into ZhiPaiPersionDialog and saves the chosen ones.
 */
class PersonnelManagementFragment : BaseListFragment<PersionManagementContract.View, PersionManagementContract.Presenter, PersionManageBean.listBean>(),
    PersionManagementContract.View {

    companion object {
        fun getInstance(title: String): PersonnelManagementFragment {
            val fragment = PersonnelManagementFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    private var mTitle: String? by argument(null)
    /** the staff member whose areas the dialog shows */
    private var staffId = ""
    var dateList: MutableList<PersionManageBean.listBean> = ArrayList()
    override val mAdapter by lazy { PersionManagementAdapter(dateList) }

    override fun createPresenter(): PersionManagementContract.Presenter = PersionManagementPresenter()

    override fun initView(view: View) {
        super.initView(view)
        mAdapter.addChildClickViewIds(R.id.tv_do)
        mAdapter.setOnItemChildClickListener { adapter, _, position ->
            staffId = (adapter.data[position] as PersionManageBean.listBean).id
            // The title also serves as the type sent to getarea, so the areas come back for the
            // same kind of staff as the list.
            mPresenter?.getZhiPaiData(RequestUtils.requestDataMap(mutableListOf("access_token", "id", "type"),
                mutableListOf(RequestUtils.AccessToken("index/getarea"), staffId, mTitle.toString())))
        }
    }

    override fun lazyLoad() {
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "type", "page"),
            mutableListOf(RequestUtils.AccessToken("index/emp"), mTitle.toString(), page)))
    }

    override fun setData(data: PersionManageBean) {
        setPage(data.list)
    }

    override fun setZhiPaiData(data: PersionManageBean) {
        // The callback reads staffId when the user confirms, not when the dialog is built. townIds
        // is sent as its toString() text, and the callback's second value is ignored.
        val dialog = ZhiPaiPersionDialog(requireContext(), Constans.Choose2Result { townIds, _ ->
            mPresenter?.setArea(RequestUtils.requestDataMap(mutableListOf("access_token", "id", "town_ids"),
                mutableListOf(RequestUtils.AccessToken("index/setarea"), staffId, townIds.toString())))
        })
        // The is_refund flag of the answer's staff object goes to the dialog together with the
        // area data.
        dialog.setData(data, data.staff.is_refund)
        dialog.show()
    }

    override fun success(msg: String) {
        // Runs after a save. refrushData reloads the list so the new assignment shows.
        showMsg(msg)
        refrushData()
    }
}
