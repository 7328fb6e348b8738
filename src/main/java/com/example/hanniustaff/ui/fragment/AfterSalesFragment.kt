/*
 * Shows a paged, pull-to-refresh list of after-sales refund records, where the query depends on a
 * status code carried in the fragment's title argument. initView reads the stored user type, wires
 * the adapter and parses the title into status and memId; lazyLoad then builds one of three
 * request maps and hands it to the presenter. The presenter answers through setData for list pages
 * and success for actions. Paging state lives in page: load-more increments it, while refresh,
 * success and refrushData reset it to 1 so setData replaces the list instead of appending to it.
 * Row buttons send agree or disagree requests, or open the scan screen, depending on status and
 * user type.
 */
package com.example.hanniustaff.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.example.hanniustaff.Constans
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.AfterSalesContract
import com.example.hanniustaff.mvp.model.bean.AfterSalesBean
import com.example.hanniustaff.mvp.model.bean.AfterSalesDetialsBean
import com.example.hanniustaff.mvp.model.bean.PrintOrderBean
import com.example.hanniustaff.mvp.presenter.AfterSalesPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.ScanActivity
import com.example.hanniustaff.ui.adapter.AfterSalesAdapter
import com.example.hanniustaff.ui.widget.DialogInputRemarkView
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.ui.widget.MultipleStatusView
import com.elritra.common.utils.BUN
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch

class AfterSalesFragment : BaseMvpFragment<AfterSalesContract.View, AfterSalesContract.Presenter>(),
    AfterSalesContract.View {


    /**
     * Holds the "<status>-<id>" string that getStatusAndId splits; it is set through getInstance.
     */
    var mTitle: String? by argument(null)
    /**
     * The 1-based page index sent with every request; setData treats 1 as a fresh list and
     * anything higher as an extra page to append.
     */
    var page: Int = 1
    /**
     * Chooses the request shape in lazyLoad, the button actions, and the adapter type; memId is
     * only sent for codes 6 to 13.
     */
    var status = ""
    var memId = ""
    var userType = ""

    /**
     * The backing list shared with mAdapter.
     */
    var dateList: MutableList<AfterSalesBean.listBean> = ArrayList()

    companion object {
        fun getInstance(title: String): AfterSalesFragment {
            val sf = AfterSalesFragment()
            sf.arguments = Bundle()
            sf.mTitle = title
            return sf
        }
    }

    override fun attachLayoutRes(): Int {
        return R.layout.common_recyclerview
    }

    override fun initView(view: View) {
        super.initView(view)
        // Falls back to "post_fenjian" when nothing is stored, so the scan actions on btn1 stay
        // inactive.
        userType =
            SPUtil.getString("user_info_type", "post_fenjian")

        initLoadMore()
        // Must run before setType, because setType reads the status that this call parses.
        getStatusAndId()
        mAdapter.setType(status)

    }

    // The title is "<status>-<id>"; falls back to "1" for both when it can't be split
    private fun getStatusAndId() {
        // For example, "7-42" gives status "7" and memId "42". A title with no "-" makes split[1]
        // throw after status was already set, so the catch overwrites both values with "1".
        try {
            val split = mTitle.toString().split("-")
            status = split[0]
            memId = split[1]
        } catch (e: java.lang.Exception) {
            status = "1"
            memId = "1"
        }
    }

    override fun lazyLoad() {

        // Codes 6 to 9 query refund/index with a member id, mapping 6→1, 7→2, 8→3 and 9→4.
        if (status == "6" || status == "7" || status == "8" || status == "9") {

            var status2 = "1"
            status2 = when (status) {
                "6" -> {
                    "1"
                }
                "7" -> {
                    "2"
                }
                "8" -> {
                    "3"
                }
                "9" -> {
                    "4"
                }
                else -> {
                    "0"
                }
            }

            val data = RequestUtils.requestDataMap(
                mutableListOf("access_token", "status", "mem_id", "page"),
                mutableListOf<Any?>(RequestUtils.AccessToken("refund/index"), status2, memId, page)
            )
            mPresenter?.getData(data)


        } else if (status == "10" || status == "11" || status == "12" || status == "13") {

            // Codes 10 to 13 go through getStatus (10→1, 11→2, 12→3, 13→4), adding type "1" and an
            // empty store_id.
            var status2 = getStatus(status)

            val data = RequestUtils.requestDataMap(
                mutableListOf("access_token", "status", "type", "mem_id", "store_id", "page"),
                mutableListOf<Any?>(RequestUtils.AccessToken("refund/index"), status2, "1", memId, "", page)
            )
            mPresenter?.getData(data)

        } else {
            // Every other code uses refund/order through getData3; getStatus maps 0 to 5 onto 1,
            // 2, 4, 5, 6, 7, and any unknown code onto "0".
            var status2 = getStatus(status)
            val data = RequestUtils.requestDataMap(
                mutableListOf("access_token", "status", "page"),
                mutableListOf<Any?>(RequestUtils.AccessToken("refund/order"), status2, page)
            )
            mPresenter?.getData3(data)

        }

    }

    override fun createPresenter(): AfterSalesContract.Presenter? {
        return AfterSalesPresenter()
    }


    /**
     * Created lazily on its first use in initView, over the same dateList instance.
     */
    private val mAdapter: AfterSalesAdapter by lazy { AfterSalesAdapter(dateList) }

    @SuppressLint("NotifyDataSetChanged", "SuspiciousIndentation")
    private fun initLoadMore() {

        val rvView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        rvView!!.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = mAdapter
        // Registering these ids is what lets the child-click listener below receive taps on btn1
        // and btn2.
        mAdapter.addChildClickViewIds(R.id.btn1, R.id.btn2)

        mAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // page is incremented before reloading, so setData sees page > 1 and appends.
                page++
                lazyLoad()
            }
        })
        mAdapter.loadMoreModule.isAutoLoadMore = true


        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
            .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {

                    // The spinner is hidden at once rather than when the response arrives.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
                        .isRefreshing = false


                    // Resetting to 1 makes setData replace the list rather than append to it.
                    page = 1
                    lazyLoad()

                }
            })




        // Opens the detail screen, passing the row id and the current status as from_type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var bean = adapter.data[position] as AfterSalesBean.listBean

            UiSwitch.bundle(
                context, CommonActivity::class.java,
                BUN().putString("title", "售后详情").putString("type", "after_sales_detials")
                    .putString("id", bean.id).putString("from_type", status).ok()
            )
        }


        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            var bean = adapter.data[position] as AfterSalesBean.listBean
            when (view.id) {
                R.id.btn1 -> {

                    // Status 6 agrees to the refund. Statuses 2 and 3 open ScanActivity with type
                    // "1" or "2", but only for "post_caigou" users. Any other status does nothing.
                    if (status == "6") {


                        val data = RequestUtils.requestDataMap(
                            mutableListOf("access_token", "refund_id"),
                            mutableListOf<Any?>(
                                RequestUtils.AccessToken("refund/agree"),
                                bean.id
                            )
                        )
                        mPresenter?.agreeRefund(data)

                    } else if (status == "2") {

                        if (userType == "post_caigou") {
                            LogUtils.d("======", "ggg")
                            UiSwitch.bundleRes(
                                requireActivity(), ScanActivity::class.java,
                                BUN().putString("type", "1").putString("refund_id", bean.id).ok(),
                                1234
                            )
                        }

                    } else if (status == "3") {
                        if (userType == "post_caigou") {
                            LogUtils.d("======", "ggg")
                            UiSwitch.bundleRes(
                                requireActivity(), ScanActivity::class.java,
                                BUN().putString("type", "2").putString("refund_id", bean.id).ok(),
                                1234
                            )
                        }
                    }


                }
                R.id.btn2 -> {
                    // 门店不同意异常原因
                    if (status == "6") {
                        // The dialog returns the reason as key1, and key2 is ignored. A null key1
                        // is sent as the text "null", because toString is called on it.
                        var dialog = DialogInputRemarkView(requireContext(),
                            object : Constans.Choose2Result {
                                override fun ChooseData(key1: String?, key2: String?) {
                                    val data = RequestUtils.requestDataMap(
                                        mutableListOf("access_token", "refund_id", "reason"),
                                        mutableListOf<Any?>(
                                            RequestUtils.AccessToken("refund/disagree"),
                                            bean.id,
                                            key1.toString()
                                        )
                                    )
                                    mPresenter?.refundDisagree(data)
                                }
                            })
                        dialog.show()
                    }
                }
            }
        }
    }


    /**
     * Page 1 always replaces the list, so an empty first page clears it; later pages are appended
     * only when they hold items. For example, if page 3 returns 0 items, the list stays unchanged,
     * loadMoreEnd stops further paging, and content stays visible. The empty view appears only
     * when page 1 is empty.
     */
    override fun setData(data: AfterSalesBean) {
        val size = data.list.size

        if (page == 1) {
            mAdapter.setList(data.list)
        } else {
            if (size > 0) {
                mAdapter.addData(data.list)
            }
        }

        if (size == 0) {
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            mAdapter.loadMoreModule.loadMoreComplete()
        }

        if (page == 1 && size == 0) {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showEmpty()
        } else {
            requireView().findViewById<MultipleStatusView>(R.id.multiple_status_view).showContent()
        }

    }

    override fun setDetialsData(data: AfterSalesDetialsBean) {

    }

    /**
     * Called after an agree or disagree request. After showing the message it reloads from page 1
     * so the changed record's status is reflected.
     */
    override fun success(msg: String) {

        showMsg(msg)

        page = 1
        lazyLoad()
    }


    override fun setPrintData(data: PrintOrderBean) {

    }

    /**
     * Lets callers outside the fragment force a reload from the first page.
     */
    fun refrushData() {
        page = 1
        lazyLoad()
    }


    /**
     * Maps the UI status code to the request status. Codes "2" and "13" both yield "4", and any
     * code not listed yields "0".
     */
    private fun getStatus(status: String): String {

        var status2 = "0"
        when (status) {
            "0", "10" -> {
                status2 = "1"
            }
            "1", "11" -> {
                status2 = "2"
            }
            "2", "13" -> {
                status2 = "4"
            }
            "3" -> {
                status2 = "5"
            }
            "4" -> {
                status2 = "6"
            }
            "5" -> {
                status2 = "7"
            }
            "12" -> {
                status2 = "3"
            }

            else -> {

            }
        }

        return status2
    }


}
