/*
 * Lists clock-in records page by page and lets the user submit a new clock-in from a header widget
 * at the top of the list. initView reads the clock id, sets up the list, and adds the header.
 * lazyLoad asks the presenter for the current page, and setData either replaces or appends rows
 * depending on that page. To submit, a photo chosen through setCameraData and the header's address
 * are needed: commitData uploads the photo first, then sends the clock-in. On success the list
 * reloads from page 1. The header's map view is driven by the fragment's lifecycle callbacks.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.BaiFangDaKaContract
import com.example.hanniustaff.mvp.model.bean.CatBean
import com.example.hanniustaff.mvp.presenter.BaiFangDaKPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.BaiFangDaKaAdapter
import com.example.hanniustaff.ui.widget.WidgetBaiFangDKView
import com.elritra.common.bean.Uploads2Bean
import com.elritra.common.extension.argument
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.FileUploadLogicUtils
import com.elritra.common.utils.UiSwitch
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.fragment_baifang_daka.*

class BaiFangDaKaFragment :
    BaseMvpFragment<BaiFangDaKaContract.View, BaiFangDaKaContract.Presenter>(),
    BaiFangDaKaContract.View {
    override fun attachLayoutRes(): Int {
        return R.layout.fragment_baifang_daka
    }

    companion object {
        fun getInstance(title: String): BaiFangDaKaFragment {
            val fragment = BaiFangDaKaFragment()
            fragment.arguments = Bundle()
            fragment.mTitle = title
            return fragment
        }
    }

    // Pages start at 1. Load-more increments this value and refrushData resets it. setData reads
    // it to decide whether to replace or append rows.
    var page = 1
    // The local path of the chosen photo, set by setCameraData. While it is empty, commitData
    // refuses to submit.
    var local_img: String = ""
    // Filled from the "id" argument in initView and sent as clock_id with each submission.
    var clock_id = ""
    var lon = ""
    var lat = ""
    // The list the adapter is built on, so it holds the rows the adapter shows.
    var dateList: MutableList<CatBean.listBean> = mutableListOf()
    private var mTitle: String? by argument(null)

    override fun createPresenter(): BaiFangDaKaContract.Presenter {
        return BaiFangDaKPresenter()
    }


    // Created on first access, which happens in initView.
    private val mAdapter: BaiFangDaKaAdapter by lazy {
        BaiFangDaKaAdapter(
            dateList
        )
    }

    // The list and the header need the fragment's views, so they are set up once those exist.
    override fun initView(view: View) {
        super.initView(view)
        // The caller must put an "id" string into the arguments; getInstance leaves the bundle
        // empty, and !! throws if the id is missing.
        clock_id = arguments?.getString("id")!!
        initLoadMore()
        mAdapter.setType("2")
        //headerview
        val headerView = WidgetBaiFangDKView(requireContext())
        mAdapter.addHeaderView(headerView)
        // The header is set up and wired only after it has been added to the adapter, the same
        // place the header getter later reads it from.
        headerView.setData()
        headerView.getBtCommit().setOnClickListener {
            commitData()
        }

    }

    /** the WidgetBaiFangDKView added as the list's header (BRVAH's headerLayout holds the header views) */
    private val header get() = mAdapter.headerLayout?.getChildAt(0) as? WidgetBaiFangDKView

    /**
     * 提交数据
     * */
    private fun commitData() {
        // Throws if the header is missing, so a commit can only happen after initView has added
        // it.
        val widgetView = header!!
        val address = widgetView.getAddress()
        // The address is checked before the photo. Each failed check shows a message and returns
        // before any upload starts.
        if (TextUtils.isEmpty(address)) {
            showMsg("请选择打卡位置")
            return
        }
        if (TextUtils.isEmpty(local_img)) {
            showMsg("请上传照片")
            return
        }

        // The clock-in request goes out only after the photo upload reports "SUCCESS". It uses the
        // uploaded URL as img, so a failed upload sends nothing.
        FileUploadLogicUtils.upload(
            context,
            "" + local_img,
            object : FileUploadLogicUtils.UploadFileCallback2 {
                override fun uploadSuccess(uploadBean: Uploads2Bean) {
                    if (uploadBean.code == "SUCCESS") {
                        lon = "100"
                        lat = "200"
                        val map = RequestUtils.requestDataMap(
                            mutableListOf("access_token", "clock_id", "img", "address", "lon", "lat"),
                            mutableListOf<Any>(
                                RequestUtils.AccessToken("staff/toclockin"),
                                clock_id,
                                uploadBean.data.url,
                                address,
                                lon,
                                lat
                            )
                        )
                        // The presenter reports a result through success(), which refreshes the
                        // list.
                        mPresenter?.toclockin(map)
                    } else {
                        showMsg(uploadBean.msg)
                    }
                }

                override fun uploadFailed(msg: String) {
                    showMsg(msg)
                }
            })
    }

    override fun initListener() {
        super.initListener()
    }

    override fun lazyLoad() {
        val map = RequestUtils.requestDataMap(
            mutableListOf("access_token", "page"),
            mutableListOf<Any>(RequestUtils.AccessToken("staff/clockin"), page)
        )
        mPresenter?.getData(map)
    }

    /**
     * 获取更多
     * */
    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false
        // Each time the list reaches its end, the page is bumped and the next page is fetched.
        // Because page is then above 1, setData appends the rows.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // The spinner is stopped straight away. refrushData then reloads from page 1 and
                // replaces the list.
                swipeRefreshLayout.isRefreshing = false
                refrushData()
            }

        })
        // Every row opens CommonActivity with the same fixed extras, plus this fragment's title as
        // from_type.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            UiSwitch.bundle(
                context,
                CommonActivity::class.java,
                BUN()
                    .putString("title", "找货详情")
                    .putString("type", "mine_custom_zhaohuo_detials")
                    .putString("id", "7")
                    .putString("from_type", mTitle)
                    .ok()
            )
        }
    }

    /**
     * 刷新数据
     * */
    fun refrushData() {
        page = 1
        lazyLoad()
    }

    //设置图片数据
    fun setCameraData(list: MutableList<LocalMedia>) {
        // Only the first item is used, so the list must not be empty or list[0] throws. The header
        // must also exist, or the !! throws.
        val view = header!!
        // If androidQToPath is non-empty it is preferred. For example, if androidQToPath is "" and
        // path is "/x.jpg", the header shows "/x.jpg" and local_img becomes "/x.jpg".
        if(!TextUtils.isEmpty(list[0].androidQToPath)){
            view.setImgData(
                list[0].androidQToPath
            )
            local_img=list[0].androidQToPath
        }else{
            view.setImgData(
                list[0].path
            )
            local_img=list[0].path
        }

    }

    override fun setData(data: CatBean) {
        val size = data.list.size
        // For example, page 1 with 0 rows gives an empty list, loadMoreEnd and the empty view.
        // Page 3 with 0 rows leaves the existing rows, calls loadMoreEnd and keeps the content
        // view. Page 3 with 5 rows appends them and calls loadMoreComplete.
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

        if (page == 1) {
            if (size == 0) {
                multiple_status_view.showEmpty()
            } else {
                multiple_status_view.showContent()
            }
        } else {
            multiple_status_view.showContent()
        }
    }

    // Reloads from page 1 after a submission.
    override fun success(msg: String) {
        showMsg(msg)
        refrushData()
    }

    // The header's map view follows the fragment's lifecycle. The safe calls skip this when no
    // header has been added.
    override fun onResume() {
        super.onResume()
        header?.getMap()?.onResume()
    }

    override fun onPause() {
        super.onPause()
        header?.getMap()?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        header?.getMap()?.onSaveInstanceState(outState)
    }
    // The map is destroyed after the fragment's own teardown has run.
    override fun onDestroy() {
        super.onDestroy()
        header?.getMap()?.onDestroy()
    }
}
