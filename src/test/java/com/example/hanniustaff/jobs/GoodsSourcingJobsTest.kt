/*
 * Robolectric tests for the goods-finding (找货) and recommendation (推荐找货) screens, run as several
 * staff identities. Each test logs in, opens a 我的 row into a CommonActivity, and reads the list
 * rows and detail fields against the seeded StubServer.state. The form tests fill the request form
 * through its NormalLineRectView rows and use the category picker, a rating gesture and the shared
 * camera helper. After posting, they check the new entries in StubServer.state.finds or recommends
 * and that the uploaded picture is among the stored blobs.
 */
package com.example.hanniustaff.jobs

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elritra.common.utils.BUN
import com.example.hanniustaff.R
import com.example.hanniustaff.jobs.FeedbackGoodsUi.camera
import com.example.hanniustaff.jobs.FeedbackGoodsUi.tab
import com.example.hanniustaff.jobs.ListScreens.toast
import com.example.hanniustaff.jobs.FeedbackGoodsUi.texts
import com.example.hanniustaff.stubserver.StubServer
import com.example.hanniustaff.stubserver.ls
import com.example.hanniustaff.testsupport.AppDriver
import com.example.hanniustaff.ui.activity.CommonActivity
import com.example.hanniustaff.ui.fragment.MeZhaoHuoFragment
import com.example.hanniustaff.ui.widget.NormalLineRectView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Runs on Robolectric, which supplies the activities, dialogs and toast shadows these tests
 * inspect.
 */
@RunWith(RobolectricTestRunner::class)
class GoodsSourcingJobsTest {
    @get:Rule val app = AppDriver()

    /** logs in as [identity] and taps the 我的 row [row]: the screen it opens */
    private fun openRow(identity: Int, row: Int): CommonActivity {
        // Each caller passes the identity whose 我的 page carries the row; the row id alone does not
        // fix which screen opens.
        app.loginAs(identity)
        app.tab("我的")
        app.top.findViewById<View>(row).performClick()
        return app.follow(CommonActivity::class.java)
    }

    /**
     * Returns the screen's list only after its adapter holds data, so row reads that follow do not
     * race the first load.
     */
    private fun CommonActivity.rows() = findViewById<RecyclerView>(R.id.recyclerView).also { l ->
        app.idleUntil("rows") { (l.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() }
    }

    /**
     * Counts how many of the five star icons are VISIBLE; a row rated 4 shows exactly 4.
     */
    private fun stars(row: View) = listOf(R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5).count { row.findViewById<View>(it).visibility == View.VISIBLE }

    /** waiqin: 我的 → 找货 → 我要找货: the request form */
    private fun openForm(): CommonActivity {
        // Identity 2's 找货 list offers bt_find, which opens the request form as a further
        // CommonActivity.
        openRow(2, R.id.line_gongyingshang).findViewById<View>(R.id.bt_find).performClick()
        return app.follow(CommonActivity::class.java)
    }

    /** 商品分类 → the picker; taps group [group] of the left list, then category [index] of the right list's first group */
    private fun pickCategory(form: CommonActivity, group: Int, index: Int, check: (CommonActivity) -> Unit = {}) {
        // The lineType row opens the category picker, a separate CommonActivity.
        form.findViewById<View>(R.id.lineType).performClick()
        val picker = app.follow(CommonActivity::class.java)
        val left = picker.findViewById<RecyclerView>(R.id.leftRecyclerView)
        // The left list (the groups) fills from the server, so the test waits for it before
        // tapping.
        app.idleUntil("categories") { left.adapter!!.itemCount > 0 }
        app.row(left, group).performClick()
        // check sees the picker after the group is chosen and before a category is, while the
        // right list shows that group's categories.
        check(picker)
        // The right list's row 0 nests its own RecyclerView of categories, and index is taken
        // inside it.
        app.row(app.row(picker.findViewById(R.id.rightRecyclerView), 0).findViewById(R.id.childRecycler), index).performClick()
        // Picking a category closes the picker; identity comparison confirms that the same form
        // instance is in front again.
        app.idleUntil("back to the form") { app.top === form }
    }

    @Test fun f1GoodsFindingListShowsTheRequests() {
        val row = app.row(openRow(2, R.id.line_gongyingshang).rows(), 0)   // waiqin 找货 → 货源中心
        // take(8) limits the check to the first eight texts; "急需程度：" is a bare label, since the
        // urgency is shown as stars.
        assertEquals(listOf("找货：绿源", "品牌：绿源", "型号：A级", "规格：5kg/箱", "数量：50", "采购价格：60-80", "急需程度：", "发起人：李外勤"),
            texts(row).take(8))
        assertEquals(4, stars(row))
    }

    @Test fun f2RecommendationDetailAndItsCommitDialog() {
        // Identity 7's 推荐找货 row opens the recommendations; row 0 opens its detail.
        app.row(openRow(7, R.id.line_tuijian).rows(), 0).performClick()   // kefu 推荐找货 → a recommendation
        val detail = app.follow(CommonActivity::class.java)
        // The padding spaces are part of the expected text, so the label and the value are
        // compared together as shown.
        app.idleUntil("detail") { detail.text(R.id.tv_pinpai) == "品牌：        鲜丰" }
        // Every detail field is compared with its label included.
        assertEquals(listOf("市场价格：20-30", "推荐人：    郑高管", "联系方式：13800000008", "货号：        XF-009", "详细备注： 本季热销"),
            listOf(R.id.tv_shuliang, R.id.tv_uase_name, R.id.tv_user_phone, R.id.tv_huohao, R.id.tv_remark).map { detail.text(it) })
        // The detail's picture list holds one item.
        assertEquals(1, detail.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        detail.findViewById<View>(R.id.bt_commit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // This toast is read straight from its view, as a custom view toast carries its text in a
        // TextView rather than in the toast's own text.
        assertEquals("请输入产品货号", (ShadowToast.getLatestToast().view as TextView).text)
        dialog.findViewById<EditText>(R.id.et_content).setText("XF-010")
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // The confirm toast echoes the entered number, and the detail then finishes.
        assertEquals("XF-010", toast())
        assertTrue(detail.isFinishing)
    }

    /**
     * Tapping commit with fields missing reports them one at a time in the order of steps. The
     * first tap with nothing filled gives 填写品牌, and filling each field moves the next tap on to
     * the next message. After all nine, the rating and picture are added and the post succeeds.
     */
    @Test fun f3PostARequestEachEmptyFieldGivesItsMessageThenItIsListed() {
        openForm()
        // Recreating the activity checks that the form and its required fields survive a
        // configuration change; later steps use the new instance.
        val form = app.recreate() as CommonActivity   // rotated: still the request form (category, item and quantity asked for)
        // Sets the value text of a NormalLineRectView row; the form reads that text when
        // committing.
        fun line(id: Int, v: String) = form.findViewById<NormalLineRectView>(id).tvValue.setText(v)
        val steps = listOf<Pair<String, () -> Unit>>(
            "填写品牌" to { line(R.id.line_pinpai, "佳沃") }, "填写型号" to { line(R.id.line_xinghao, "B级") },
            "填写规格" to { line(R.id.line_guige, "10kg/箱") }, "填写货号" to { line(R.id.line_huohao, "JW-7") },
            "请输入采购价格" to { form.findViewById<EditText>(R.id.tv_price_1).setText("30"); form.findViewById<EditText>(R.id.tv_price_2).setText("45") },
            "填写其他数据" to { line(R.id.line_qita, "当日到货") }, "请选择分类" to { pickCategory(form, 0, 0) },
            "填写你要找的物品" to { line(R.id.line_zhao, "香蕉") }, "填写数量" to { line(R.id.line_num, "20") })
        for ((msg, fill) in steps) {
            form.findViewById<View>(R.id.bt_commit).performClick()
            assertEquals(msg, toast())
            // Fill happens only after the message is checked, so each click sees exactly one more
            // field filled.
            fill()
        }
        // The touch lands at 70% of the bar's content width. With five equal stars each covers
        // 20%, so 0.7 falls in the fourth star (60% to 80%) and the rating becomes 4.
        val bar = form.findViewById<RatingBar>(R.id.starView)   // a finger on the 4th of the 5 stars
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * 0.7f
        // A DOWN then an UP at the same point, both at the bar's vertical middle, make a single
        // tap.
        for (a in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, bar.height / 2f, 0))
        // The form shows the chosen rating as a toast.
        assertEquals("4.0分", toast())
        app.camera(form.findViewById(R.id.selectPic))
        form.findViewById<View>(R.id.bt_commit).performClick()
        // The form finishes once the server accepts the post.
        app.idleUntil("posted") { form.isFinishing }
        assertEquals("发布成功", toast())

        val list = (app.top as CommonActivity).findViewById<RecyclerView>(R.id.recyclerView)
        // The list then holds 2 requests: the seeded one plus the new one.
        app.idleUntil("listed") { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        val row = app.row(list, 0)
        assertTrue(texts(row).containsAll(listOf("找货：佳沃", "数量：20", "采购价格：30-45", "发起人：李外勤")))
        assertEquals(4, stars(row))
        val posted = StubServer.state.finds.last()
        // need_level carries the rating from the star gesture, and cat_id carries the id of the
        // category picked at group 0, index 0.
        assertEquals("4", posted["need_level"])
        assertEquals("111", posted["cat_id"])
        // single() asserts one picture; the blob key is the part of its path after the host.
        assertTrue(StubServer.state.blobs.containsKey(posted.ls("img").single().substringAfter(".example/")))
    }

    @Test fun f4CategoryPickerHandsTheChosenCategoryBack() {
        val form = openForm()
        // Group 1, category 1 is expected to hand back 面粉 with cat_id 212.
        pickCategory(form, 1, 1) { picker ->
            val left = picker.findViewById<RecyclerView>(R.id.leftRecyclerView)
            // The left list shows two groups.
            assertEquals(listOf("水果", "粮油"), (0..1).map { texts(app.row(left, it)).single() })
            // The right list's first row lists its group name followed by its categories.
            assertEquals(listOf("米面", "大米", "面粉"), texts(app.row(picker.findViewById(R.id.rightRecyclerView), 0)))
        }
        assertEquals("面粉", form.text(R.id.tv_type))
        // The chosen id is kept on the fragment tagged "minezhaohuo", which the form uses to post.
        assertEquals("212", (form.supportFragmentManager.findFragmentByTag("minezhaohuo") as MeZhaoHuoFragment).cat_id)
    }

    @Test fun f5CustomerRequestsAndRecommendedGoodsOpenTheirDetails() {
        // Identity 4's 客户找货 row lists the customers' requests.
        val requests = openRow(4, R.id.line_kehu)   // caigou 客户找货
        app.row(requests.rows(), 0).performClick()
        val detail = app.follow(CommonActivity::class.java)
        app.idleUntil("detail") { detail.text(R.id.tv_uase_name) == "发起人：    李外勤" }
        assertEquals(listOf("找货：苹果", "数量：        50", "联系方式：13800000002", "采购价格： 60-80"),
            listOf(R.id.tv_goods_name, R.id.tv_shuliang, R.id.tv_user_phone, R.id.tv_price).map { detail.text(it) })
        // This viewer gets no commit button on the detail.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bt_commit).visibility)
        // Keeps only the stars that are actually on screen.
        val stars = listOf(R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5).map { detail.findViewById<View>(it) }.filter { it.isShown }
        // Four distinct left edges show that the four shown stars are laid out side by side
        // instead of stacked at one spot.
        assertEquals(4, stars.map { it.left }.distinct().size)   // the sized stars sit side by side

        detail.finish()
        requests.finish()
        // With both screens finished, the 我的 page is in front again, so its next row can be
        // tapped.
        app.idleUntil { app.top !is CommonActivity }
        app.top.findViewById<View>(R.id.line_tuijian).performClick()   // caigou 推荐找货
        val row = app.row(app.follow(CommonActivity::class.java).rows(), 0)
        // Here the recommendation row shows 畅销程度 in place of the urgency label.
        assertTrue(texts(row).containsAll(listOf("品牌：鲜丰", "市场价格：20-30", "畅销程度：", "推荐人：郑高管")))
    }

    @Test fun f5WaiqinsRecommendedGoodsRowOpensTheRecommendations() {
        // For identity 2 the line_kehu row opens the recommendations list instead.
        val row = app.row(openRow(2, R.id.line_kehu).rows(), 0)   // waiqin 推荐找货
        assertTrue(texts(row).containsAll(listOf("品牌：鲜丰", "市场价格：20-30", "推荐人：郑高管")))
        row.performClick()
        val detail = app.follow(CommonActivity::class.java)
        app.idleUntil("detail") { detail.text(R.id.tv_pinpai) == "品牌：        鲜丰" }
        // Identity 2 also gets no commit button on a recommendation's detail.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.bt_commit).visibility)
    }

    /** E3 (高管; CA:tuijian_zhaohuo_edit, whose row 高管 does not see): a recommendation with a camera picture is posted. */
    @Test fun e3PostARecommendationWithACameraPicture() {
        // Identity 8 is logged in, but the form is launched directly with its bundle instead of
        // through a row.
        app.loginAs(8)
        val form = app.launch(CommonActivity::class.java, BUN().putString("title", "推荐找货").putString("type", "tuijian_zhaohuo_edit").ok())
        // Lets the launched form finish loading before its fields are read.
        app.settle()
        // The recommendation form has no category row.
        assertEquals(View.GONE, form.findViewById<View>(R.id.lineType).visibility)
        for ((id, v) in listOf(R.id.line_pinpai to "鲜丰", R.id.line_xinghao to "A级", R.id.line_guige to "2kg/盒", R.id.line_huohao to "XF-011", R.id.line_qita to "冷链"))
            form.findViewById<NormalLineRectView>(id).tvValue.setText(v)
        form.findViewById<EditText>(R.id.tv_price_1).setText("20")
        form.findViewById<EditText>(R.id.tv_price_2).setText("26")
        // The same camera path as the feedback form, so posted must carry exactly one stored
        // picture.
        app.camera(form.findViewById(R.id.selectPic))
        form.findViewById<View>(R.id.bt_commit).performClick()
        app.idleUntil("posted") { form.isFinishing }
        val posted = StubServer.state.recommends.last()
        // The brand and item number typed into the form arrive as the posted brand and number.
        assertEquals("鲜丰" to "XF-011", posted["brand"] to posted["number"])
        assertTrue(StubServer.state.blobs.containsKey(posted.ls("img").single().substringAfter(".example/")))
    }
}
