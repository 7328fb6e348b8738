/*
 * Requests each page of applications from staff/memapply and hands the list to
 * BaseListFragment.setPage, which replaces or appends rows and ends paging.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import com.example.hanniustaff.mvp.contract.CustomApplyContract
import com.example.hanniustaff.mvp.model.bean.CustomApplyBean
import com.example.hanniustaff.mvp.presenter.CustomApplyPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.adapter.CustomApplyAdapter

/**
 * 客户申请: the agency applications of my customers, paged.
 */
class CustomApplyFragment : BaseListFragment<CustomApplyContract.View, CustomApplyContract.Presenter, CustomApplyBean.listBean>(),
    CustomApplyContract.View {

    companion object {
        fun getInstance(title: String): CustomApplyFragment {
            val fragment = CustomApplyFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    var dateList: MutableList<CustomApplyBean.listBean> = ArrayList()
    /**
     * Lazy, so the adapter is built on its first use in BaseListFragment.initView, starting from
     * the empty dateList.
     */
    override val mAdapter by lazy { CustomApplyAdapter(dateList) }

    override fun createPresenter(): CustomApplyContract.Presenter = CustomApplyPresenter()

    override fun lazyLoad() {
        // page is 1 after a refresh and grows by one on each load-more, so the second load-more
        // asks for page 3.
        mPresenter?.getData(RequestUtils.requestDataMap(mutableListOf("access_token", "page"),
            mutableListOf(RequestUtils.AccessToken("staff/memapply"), page)))
    }

    override fun setData(data: CustomApplyBean) {
        setPage(data.list)
    }
}
