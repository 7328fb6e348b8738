/*
 * End-to-end Robolectric tests for the feedback screens: the hall and "my feedback" lists, the
 * detail page with its likes, comments, pictures and video, and the submit form. Each test logs in
 * through AppDriver and taps its way to FanKuiActivity. It then edits StubServer.state, under the
 * state object's lock for list changes, and waits on the screen until it reflects the server.
 * FeedbackGoodsUi holds the on-screen helpers that this file and the goods-sourcing tests share:
 * reading visible texts, tapping a main tab, and driving the picture picker through to a camera
 * shot.
 */
package com.example.hanniustaff.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.elritra.common.ui.PlayVideoActivity
import com.elritra.common.utils.selectpic.ImagePictureSelectorUtils
import com.example.hanniustaff.R
import com.example.hanniustaff.jobs.FeedbackGoodsUi.camera
import com.example.hanniustaff.jobs.FeedbackGoodsUi.tab
import com.example.hanniustaff.jobs.ListScreens.takePhoto
import com.example.hanniustaff.jobs.ListScreens.toast
import com.example.hanniustaff.jobs.FeedbackGoodsUi.texts
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.ls
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.activity.FanKuiActivity
import com.example.hanniustaff.ui.adapter.MyViewpagerAdapter
import com.example.hanniustaff.ui.fragment.AddFanKuiFragment
import com.flyco.tablayout.CommonTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Screen helpers shared by the feedback and goods-sourcing job tests. */
internal object FeedbackGoodsUi {
    /** the texts a user sees in [v] */
    fun texts(v: View): List<String> = when {
        // A view that is not VISIBLE (GONE or INVISIBLE) hides its whole subtree, so nothing below
        // it is collected.
        v.visibility != View.VISIBLE -> emptyList()
        // A TextView ends the walk for that branch; EditText and Button are TextViews too, so
        // their text is included.
        v is TextView -> listOf(v.text.toString())
        // Depth-first over the children in index order, so the list follows the layout order of
        // the views.
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** taps the main tab titled [title] */
    fun AppDriver.tab(title: String) {
        // Searches the top activity, so the main screen must be in front when this is called.
        val tabs = top.findViewById<CommonTabLayout>(R.id.tab_layout)
        // first() throws if no tab carries exactly this title, which fails the test at the tap
        // rather than later.
        val i = (0 until tabs.tabCount).first { tabs.getTitleView(it).text == title }
        (tabs.getChildAt(0) as ViewGroup).getChildAt(i).performClick()
        // The always-true condition means no particular state is awaited before returning.
        idleUntil { true }
    }

    /** taps the add cell of the picture picker, picks 拍照, and the camera writes a picture into the file the app named */
    fun AppDriver.camera(picker: View) {
        // The picker view holds its own grid; its last row is taken as the add cell.
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Cleared first so that the wait below only passes once the app has named a new camera
        // file, and not on one left over from an earlier shot.
        ImagePictureSelectorUtils.tempFile = null
        // itemCount - 1 picks the last cell; with no pictures yet, that is the only cell.
        row(grid, grid.adapter!!.itemCount - 1).performClick()
        // The option is read from the dialog shown last, which is the one the add cell just
        // opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_attention).performClick()
        // Waits until tempFile is set; takePhoto then writes the picture into that file and
        // delivers RESULT_OK.
        idleUntil("camera asked") { ImagePictureSelectorUtils.tempFile != null }
        takePhoto()
    }
}

/**
 * Runs on Robolectric so that activities, dialogs and toasts run inside the JVM and can be
 * inspected through shadows.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackJobsTest {
    @get:Rule val app = AppDriver()

    /** waiqin: 我的 → 意见反馈 */
    private fun openFeedback(): FanKuiActivity {
        app.loginAs(2)
        app.tab("我的")
        app.top.findViewById<View>(R.id.line_fankui).performClick()
        return app.follow(FanKuiActivity::class.java)
    }

    /**
     * Makes page i current before reading its list, so the page's fragment has a view when
     * requireView is called.
     */
    private fun FanKuiActivity.tabList(i: Int): RecyclerView {
        val vp = findViewById<ViewPager>(R.id.vp)
        vp.currentItem = i
        app.idleUntil { true }
        return (vp.adapter as MyViewpagerAdapter).getItem(i).requireView().findViewById(R.id.recyclerView)
    }

    /** opens the hall row at [i]: the feedback's detail */
    private fun openDetail(i: Int): CommonActivity {
        // The hall is ViewPager page 0; casting app.top assumes the feedback screen is in front.
        val list = (app.top as FanKuiActivity).tabList(0)
        // At least two rows must be present, because callers open row 0 or row 1.
        app.idleUntil("hall rows") { list.adapter!!.itemCount > 1 }
        app.row(list, i).performClick()
        // The detail title is filled after its request returns; waiting for it means the callers
        // read loaded fields.
        return app.follow(CommonActivity::class.java).also { d -> app.idleUntil("detail") { d.text(R.id.tv_title).isNotEmpty() } }
    }

    /**
     * Ten extra entries are added so the hall spans more than one page. Page 1 is 10 rows,
     * load-more takes the total to 12, and a pull-to-refresh brings it back to one page of 10.
     */
    @Test fun c1HallAndMyFeedbackRefreshAndLoadMore() {
        val feedback = StubServer.state.feedback
        // Each copy takes every field of the current entry 0 and overrides only id and title; ids
        // run 50 to 59.
        synchronized(StubServer.state) { repeat(10) { feedback.add(0, (feedback[0] + mapOf("id" to "${50 + it}", "title" to "旧反馈$it")).toMutableMap()) } }
        val hall = openFeedback().tabList(0)
        val adapter = hall.adapter as BaseQuickAdapter<*, *>
        // A first page of exactly 10 rows shows the page size the list requests.
        app.idleUntil("page 1") { adapter.data.size == 10 }
        assertEquals(listOf("希望增加夜班补贴", "建议", "夜班人手紧张", "匿名"), texts(app.row(hall, 0)).take(4))

        app.idleUntil("load-more end") {   // scrolling on to the end: page 2 appended, then an empty page 3 ends load-more
            hall.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.End
        }
        // 12 rows after load-more means page 2 added 2 rows to the first 10.
        assertEquals(12, adapter.data.size)
        assertEquals("旧反馈9", texts(app.row(hall, 11))[0])

        // Appended at the end of the server list, yet expected in row 0 after the refresh, so the
        // row order is the server's and not this list's order.
        synchronized(StubServer.state) { feedback += (feedback[0] + mapOf("id" to "60", "title" to "新反馈")).toMutableMap() }
        // Calling the layout's private listener by reflection runs the same refresh path that a
        // pull gesture triggers.
        val srl = app.top.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)   // pulled down: the layout calls its listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(srl) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Back to 10 rows shows that the refresh replaces the loaded pages instead of appending to
        // them.
        app.idleUntil("refreshed") { adapter.data.size == 10 }
        assertEquals("新反馈", texts(app.row(hall, 0))[0])

        val mine = (app.top as FanKuiActivity).tabList(1)
        app.idleUntil("my feedback") { (mine.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
        // Exactly one entry is listed as this user's own feedback.
        assertEquals(1, (mine.adapter as BaseQuickAdapter<*, *>).data.size)
        assertTrue(texts(app.row(mine, 0)).containsAll(listOf("希望增加夜班补贴", "待处理", "奖励：0")))
    }

    @Test fun c2DetailWithPicturesThenVideoOpensThePlayer() {
        // Adds a video path to the img list of server entry 1; the detail that then shows the
        // player is hall row 0.
        synchronized(StubServer.state) { StubServer.state.feedback[1].ls("img") += "video/night.mp4" }
        openFeedback()
        val detail = openDetail(1)
        assertEquals(listOf("分拣区照明不足", "建议", "晚班分拣区太暗，容易看错标签", "赵分拣", "1人评论", "2"),
            listOf(R.id.tv_title, R.id.tv_type, R.id.tv_content, R.id.tv_name, R.id.tv_comment_num, R.id.tv_like_num).map { detail.text(it) })
        // The picture grid of this detail holds a single cell.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.imgRecyclerView).adapter!!.itemCount)
        assertEquals("同感，晚上确实看不清", texts(app.row(detail.findViewById(R.id.recyclerView), 0))[2])

        detail.finish()
        // Finishing the detail returns to the feedback screen before the other row is opened.
        app.idleUntil { app.top is FanKuiActivity }
        val video = openDetail(0)
        assertEquals("匿名", video.text(R.id.tv_name))
        // For the video entry the picture grid is hidden and the player icon opens the video
        // instead.
        assertEquals(View.GONE, video.findViewById<View>(R.id.imgRecyclerView).visibility)
        video.findViewById<View>(R.id.iv_player).performClick()
        val player = app.follow(PlayVideoActivity::class.java)
        assertEquals("http://www.app-host.example/video/night.mp4", player.intent.getStringExtra("url"))
    }

    @Test fun c3LikeAndUnlikeFollowTheServer() {
        openFeedback()
        // The like state is read from the drawable's resource id via its shadow: yellow means
        // liked and black means not liked.
        val detail = openDetail(1)   // waiqin already likes it: 2 likes, yellow
        val icon = detail.findViewById<ImageView>(R.id.iv_like)
        assertEquals(R.mipmap.ic_like_click_yellow, shadowOf(icon.drawable).createdFromResId)
        // Tapping the icon while liked removes the like, so the count drops from 2 to 1.
        icon.performClick()
        app.idleUntil("unliked") { detail.text(R.id.tv_like_num) == "1" }
        assertEquals(R.mipmap.ic_like_click_black, shadowOf(icon.drawable).createdFromResId)
        // The tv_like label also toggles; tapping it while unliked likes again, so the count goes
        // back to 2.
        detail.findViewById<View>(R.id.tv_like).performClick()
        app.idleUntil("liked") { detail.text(R.id.tv_like_num) == "2" }
        assertEquals(R.mipmap.ic_like_click_yellow, shadowOf(icon.drawable).createdFromResId)
        // The server's entry 0 again lists "2" among its likes.
        assertTrue("2" in StubServer.state.feedback[0].ls("likes"))
    }

    @Test fun c4CommentShowsWithItsCountAndAnEmptyOneIsRefused() {
        openFeedback()
        val detail = openDetail(0)
        val send = detail.findViewById<View>(R.id.tv_commit)
        send.performClick()
        // An empty comment is refused with a toast before any request is sent.
        assertEquals("请输入评论内容", toast())

        detail.findViewById<EditText>(R.id.et_content).setText("我也觉得")
        send.performClick()
        app.idleUntil("comment listed") { detail.text(R.id.tv_comment_num) == "1人评论" }
        // The new comment appears as the first row, and the count label reads one commenter.
        assertEquals(listOf("李外勤", "奖励：0元", "我也觉得"), texts(app.row(detail.findViewById(R.id.recyclerView), 0)).take(3))

        // With entry 1 gone from the server list, the next send gets the server's refusal message
        // as a toast.
        synchronized(StubServer.state) { StubServer.state.feedback.removeAt(1) }   // the feedback is gone on the server
        send.performClick()
        app.idleUntil("server refusal") { toast() == "反馈不存在" }
    }

    @Test fun c5SubmitFeedbackWithACameraPictureListsItInMyFeedback() {
        openFeedback().findViewById<View>(R.id.tv_add).performClick()
        val add = app.follow(CommonActivity::class.java)
        // Waits for the form's fragment to load its three categories before the type picker is
        // opened.
        app.idleUntil("categories") { (add.supportFragmentManager.findFragmentByTag("add_fankui") as AddFanKuiFragment).catList.size == 3 }
        add.findViewById<View>(R.id.tv_type).performClick()
        val cats = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        app.idleUntil("category list") { cats.adapter!!.itemCount == 3 }
        // Category row 1 of the three is 投诉, which the form then shows.
        app.row(cats, 1).performClick()
        assertEquals("投诉", add.text(R.id.tv_type))
        add.findViewById<EditText>(R.id.et_title).setText("叉车坏了")
        add.findViewById<EditText>(R.id.et_content).setText("二号仓叉车无法启动")
        app.camera(add.findViewById(R.id.selectPic))
        add.findViewById<View>(R.id.bt_commit).performClick()
        // A successful submit closes the form and returns to the feedback screen.
        app.idleUntil("back to feedback") { app.top is FanKuiActivity }

        val mine = (app.top as FanKuiActivity).tabList(1)
        // Two rows: the entry that was already this user's plus the one just submitted.
        app.idleUntil("my feedback") { (mine.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        assertTrue(texts(app.row(mine, 0)).containsAll(listOf("叉车坏了", "投诉", "二号仓叉车无法启动", "待处理")))
        // single() asserts that exactly one picture was posted; the blob key is the path that
        // follows the host.
        val img = StubServer.state.feedback.last().ls("img").single()
        assertTrue(StubServer.state.blobs.containsKey(img.substringAfter(".example/")))
    }

    @Test fun c5EachEmptyFieldGivesItsMessage() {
        openFeedback().findViewById<View>(R.id.tv_add).performClick()
        val add = app.follow(CommonActivity::class.java)
        val commit = add.findViewById<View>(R.id.bt_commit)
        // With every field empty, the title is reported first.
        commit.performClick()   // nothing typed: no text stands in for the title
        assertEquals("填写标题", toast())
        // Each field is set to blanks and must give its own message, so the form trims before it
        // checks; the field is then filled before the next one is tried.
        for ((id, msg) in listOf(R.id.et_title to "填写标题", R.id.et_content to "填写反馈内容")) {
            add.findViewById<EditText>(id).setText("  ")
            commit.performClick()
            assertEquals(msg, toast())
            add.findViewById<EditText>(id).setText("叉车坏了")
        }
        commit.performClick()
        // With title and content filled, a missing picture is reported next.
        assertEquals("请选择图片", toast())
        // The server still holds 3 entries, so none of the refused submits posted anything.
        assertEquals(3, StubServer.state.feedback.size)
    }

    /**
     * After the session is cleared, the upload is refused. The test checks that the refusal shows
     * its message, that no progress dialog is left showing, and that the form stays open so the
     * user can retry.
     */
    @Test fun c5ARefusedUploadShowsItsMessageAndClosesTheProgress() {
        openFeedback().findViewById<View>(R.id.tv_add).performClick()
        val add = app.follow(CommonActivity::class.java)
        add.findViewById<EditText>(R.id.et_title).setText("叉车坏了")
        add.findViewById<EditText>(R.id.et_content).setText("二号仓叉车无法启动")
        app.camera(add.findViewById(R.id.selectPic))
        // Emptying the sessions makes the server treat the next request as logged out.
        StubServer.state.sessions.clear()   // the server ended the session: the upload host refuses
        assertEquals("请先登录", app.toast { add.findViewById<View>(R.id.bt_commit).performClick() })
        assertTrue("the progress is still shown", ShadowDialog.getShownDialogs().none {
            // The progress dialog is taken to be one whose content's first child is a ProgressBar.
            it.isShowing && it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) is ProgressBar })
        assertFalse(add.isFinishing)
    }
}
