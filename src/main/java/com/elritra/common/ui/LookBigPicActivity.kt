/*
 * Shows a full-screen viewer that pages horizontally through image URLs passed in the launching
 * intent, opening at a given index and showing a page counter. initView reads the "images" and
 * "position" extras and strips query strings from each URL. It then attaches the lazily built
 * adapter and keeps the counter text in step with the selected page through a page-change
 * callback.
 */
package com.elritra.common.ui

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.elritra.common.R
import com.elritra.common.ui.adapter.bigPicAdapter
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.GlobalUtil

/*
 *
 *查看大图界面
 */
class LookBigPicActivity : BaseActivity() {

    /**
     * Being lazy, the adapter is first built when it is assigned to the ViewPager2, after dataList
     * has been replaced with the intent list.
     */
    private val mAdapter: bigPicAdapter by lazy { bigPicAdapter(dataList) }

    var dataList = mutableListOf<String>()

    var itemPosition: Int = -1

    override fun initView() {
        setStatusBarBackground(R.color.black)
        // The non-null assertion throws if the "images" extra is missing.
        dataList = intent.getStringArrayListExtra("images")!!
        removeCompression()
        itemPosition = intent.getIntExtra("position", 0)
        findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(itemPosition, false)
        mAdapter.setList(dataList)
        findViewById<TypefaceTextView>(R.id.tvPhotoCount).text =
            String.format(GlobalUtil.getString(R.string.photo_count), itemPosition + 1, dataList.size)
        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<TypefaceTextView>(R.id.tvPhotoCount).text =
                    String.format(
                        GlobalUtil.getString(R.string.photo_count),
                        position + 1,
                        dataList.size
                    )
            }
        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun attachLayoutRes() = R.layout.activity_look_big_pic

    override fun start() {

    }

    /**
     * 去除相册url后边的压缩字符
     */
    private fun removeCompression() {
        for (i in 0 until dataList.size) {
            if (dataList[i].contains("?")) {
                // Keeps only the text before the first question mark, so "a.jpg?w=100" becomes
                // "a.jpg".
                dataList[i] = dataList[i].split("?")[0]
            }
        }
    }
}
