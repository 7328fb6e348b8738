/*
 * Shows one feedback entry's details. initView reads the "id" and "type" arguments and picks the
 * layout. lazyLoad asks the presenter for the current page, and setData fills the header on page 1
 * and, when type is "1", the paged comment list. Like taps and comment posts also go through the
 * presenter, which calls back setLikeStatus or postSuccess. page is shared by lazyLoad, the
 * load-more listener and setData, so it must match the request whose result arrives.
 */
package com.example.hanniustaff.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.hanniustaff.R
import com.example.hanniustaff.mvp.contract.FanKuiDetialsContract
import com.example.hanniustaff.mvp.model.bean.CommonBean
import com.example.hanniustaff.mvp.model.bean.FanKuiDetialsBean
import com.example.hanniustaff.mvp.presenter.FanKuiDetialsPresenter
import com.example.hanniustaff.net.RequestUtils
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.adapter.EvaluateImgAdapter
import com.example.hanniustaff.ui.adapter.FanKuiCommentAdapter
import com.elritra.common.extension.argument
import com.elritra.common.extension.gone
import com.elritra.common.extension.visible
import com.elritra.common.ui.PlayVideoActivity
import com.elritra.common.ui.base.BaseMvpFragment
import com.elritra.common.utils.BUN
import com.elritra.common.utils.KeyBoardUtil
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.UiSwitch

import kotlinx.android.synthetic.main.fragment_fankui_detials.*

import org.jetbrains.anko.setTextColorResource

class FanKuiDetialsFragment : BaseMvpFragment<FanKuiDetialsContract.View, FanKuiDetialsContract.Presenter>(), FanKuiDetialsContract.View {
    private var mTitle: String? by argument(null)
    var feedbackId = ""
    /**
     * Starts at 1. Load-more raises it before each request, and setData treats page 1 as a full
     * refresh of the header and list.
     */
    var page = 1
    var type = ""
    var video_url = ""
    var dateList: MutableList<FanKuiDetialsBean.comListBean> = mutableListOf()
    private val mAdapter: FanKuiCommentAdapter by lazy { FanKuiCommentAdapter(dateList) }
    var imgList: MutableList<String> = mutableListOf()
    private val mImgAdapter: EvaluateImgAdapter by lazy { EvaluateImgAdapter(imgList) }
    var is_like = false;
    override fun createPresenter(): FanKuiDetialsContract.Presenter {
        return FanKuiDetialsPresenter()
    }

    override fun initView(view: View) {
        super.initView(view)
        // Both "id" and "type" must be in the arguments, since `!!` throws if either is missing.
        feedbackId = arguments?.getString("id")!!
        type = arguments?.getString("type")!!
        LogUtils.d("====", "initView:type:" + type)
        // Type "1" shows the comment input and paged list. Any other value hides the counts and
        // reward status and shows the hint and reason views instead.
        if (type == "1") {
            commentView.visible()
            initLoadMore()
        } else {
            commentView.gone()
            ll_num.gone()
            iv_jiangli_status.gone()
            tv_hite.visible()
            tv_reasion.visible()
        }
        imgRecyclerView.adapter = mImgAdapter
        // Images are laid out four per row.
        imgRecyclerView.layoutManager = GridLayoutManager(context, 4)

    }


    override fun initListener() {
        super.initListener()
        // The thumbnail and the play icon open the same player with video_url, which stays empty
        // until setData has loaded a video entry.
        iv_video.setOnClickListener {
            UiSwitch.bundle(context, PlayVideoActivity::class.java, BUN()
                    .putString("url", video_url)
                    .putString("imageurl", "")
                    .ok())
        }
        iv_player.setOnClickListener {
            UiSwitch.bundle(context, PlayVideoActivity::class.java, BUN()
                    .putString("url", video_url)
                    .putString("imageurl", "")
                    .ok())
        }
        iv_like.setOnClickListener {

            // Keys and values are given in matching order. The like result comes back through
            // setLikeStatus.
            val map = RequestUtils.requestDataMap(mutableListOf("access_token", "id"),
                    mutableListOf(RequestUtils.AccessToken("feedback/zan"), feedbackId))
            mPresenter?.setLike(map)
        }
        tv_like.setOnClickListener {
            val map = RequestUtils.requestDataMap(mutableListOf("access_token", "id"),
                    mutableListOf(RequestUtils.AccessToken("feedback/zan"), feedbackId))
            mPresenter?.setLike(map)
        }
        commentView.getCommit().setOnClickListener {
            val text = commentView.getContent()
            // An empty comment only shows a prompt and sends no request.
            if (TextUtils.isEmpty(text)) {
                showMsg("请输入评论内容")
                return@setOnClickListener
            }

            // is_ni comes from the comment view's type. setData shows the anonymous label when the
            // entry's is_ni is "0".
            val map = RequestUtils.requestDataMap(mutableListOf("access_token", "id", "content", "is_ni"),
                    mutableListOf(RequestUtils.AccessToken("feedback/com"), feedbackId, text, commentView.getType()))
            mPresenter?.postCommit(map)
            KeyBoardUtil.closeKeyBord(commentView.getEtContent(), context!!)
        }
    }

    /**
     * isZan "1" means liked. When isShow is true (a like response), the shown count moves by one
     * from its current text, so "12" becomes "13" for "1" or "11" otherwise. The text must parse
     * as an integer or toInt throws. On the first load isShow is false, so only the icon changes.
     */
    private fun setLikes(isZan: String, isShow: Boolean) {
        if (isZan == "1") {
            if (isShow) tv_like_num.text = (tv_like_num.text.toString().toInt() + 1).toString()
            iv_like.setImageResource(R.mipmap.ic_like_click_yellow)

        } else {
            if (isShow) tv_like_num.text = (tv_like_num.text.toString().toInt() - 1).toString()
            iv_like.setImageResource(R.mipmap.ic_like_click_black)
        }

    }

    companion object {
        fun getInstance(title: String) = FanKuiDetialsFragment().apply {
            arguments = Bundle()
            // mTitle (kept in the arguments) is passed as from_type when a comment is clicked.
            mTitle = title
        }

    }

    override fun attachLayoutRes(): Int {
        return R.layout.fragment_fankui_detials
    }

    override fun lazyLoad() {
        // The same detail request serves both the header and each page of comments.
        val map = RequestUtils.requestDataMap(mutableListOf("access_token", "id", "page"), mutableListOf(RequestUtils.AccessToken("feedback/detail"), feedbackId, page))
        mPresenter?.getData(map)
    }

    private fun initLoadMore() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        recyclerView.isNestedScrollingEnabled = false
        // Each load-more request raises page and reloads, so setData appends the result instead of
        // replacing the list.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            page++
            lazyLoad()
        }
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.setOnItemClickListener { adapter, view, position ->
            UiSwitch.bundle(context, CommonActivity::class.java, BUN()
                    .putString("title", "找货详情")
                    .putString("type", "mine_custom_zhaohuo_detials")
                    .putString("id", "7")
                    .putString("from_type", mTitle)
                    .ok())
        }
    }

    override fun setData(data: FanKuiDetialsBean) {
        if (page == 1) {
            tv_title.text = data.res.title
            tv_type.text = data.res.cat
            tv_content.text = data.res.content
            tv_name.text = if (data.res.is_ni == "0") "匿名" else data.res.name
            tv_time.text = data.res.time
            tv_jiangli.text = data.res.reward
            // When is_video is "0", img holds image URLs. Otherwise its first entry is the video
            // path, so img must not be empty or get(0) throws.
            if (data.res.is_video == "0") {
                mImgAdapter.setList(data.res.img)
            } else {
                imgRecyclerView.gone()
                // relative paths are resolved against the server host
                video_url = if (data.res.img.get(0).startsWith("http")) data.res.img.get(0) else "http://www.app-host.example/" + data.res.img.get(0)
                iv_video.setImageResource(R.mipmap.bg_shop_detials_header)
                iv_video.visible()
                iv_player.visible()
            }
            // isShow is false so the count text is left alone. For type "1" the count is set from
            // zan_count further down.
            setLikes(data.res.is_zan, false)
        }

        if (type == "1") {
            val size = data.com_list.size
            if (page == 1) {
                mAdapter.setList(data.com_list)
            } else if (size > 0) {
                mAdapter.addData(data.com_list)
            }
            // A page with no comments ends load-more. For example, if page 3 returns 0 items, the
            // earlier items stay and no more loads start. If page 1 itself is empty, the empty
            // state is shown.
            if (size == 0) {
                mAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
            if (page == 1 && size == 0) {
                multiple_status_view.showEmpty()
            } else {
                multiple_status_view.showContent()
            }
            if (page == 1) {
                tv_comment_num.text = "${data.res.com_count}人评论"
                tv_like_num.text = data.res.zan_count
            }
        } else {
            // For types other than "1", the reward text is overwritten with status_intro in red,
            // and the reason is filled in.
            if (page == 1) {
                tv_jiangli.text = data.res.status_intro
                tv_jiangli.setTextColorResource(R.color.tv_red_f2)
                tv_reasion.text = data.res.reason
            }
        }

    }

    override fun setLikeStatus(data: CommonBean) {
        setLikes(data.is_zan, true)
    }

    override fun postSuccess() {
        // After a comment posts, the reload starts from page 1, so setList replaces the list and
        // includes the new comment.
        page = 1
        lazyLoad()
    }
}
