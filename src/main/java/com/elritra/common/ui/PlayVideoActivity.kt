/*
 * Plays the video at the "url" extra in a MyJzvdStd view, using the "imageurl" extra as its
 * poster. It ties playback to the activity lifecycle through Jzvd's static calls on back press,
 * pause and destroy.
 */
package com.elritra.common.ui

import android.widget.ImageView
import cn.jzvd.Jzvd
import com.elritra.common.R
import com.elritra.common.extension.load
import com.elritra.common.ui.base.BaseActivity
import com.elritra.common.ui.widget.customjzvd.MyJzvdStd
import com.gyf.immersionbar.ImmersionBar

/*
 *
 *视频播放界面
 */
class PlayVideoActivity : BaseActivity() {

    override fun initView() {
        val videoUrl = intent.extras?.getString("url")
        val imageUrl = intent.extras?.getString("imageurl")
        findViewById<MyJzvdStd>(R.id.jzvdStd).setUp(videoUrl, "", Jzvd.SCREEN_NORMAL)
        findViewById<MyJzvdStd>(R.id.jzvdStd).posterImageView.load(imageUrl!!)
        findViewById<MyJzvdStd>(R.id.jzvdStd).startVideo()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun attachLayoutRes() = R.layout.activity_play_video

    override fun start() {
    }

    override fun onBackPressed() {
        // Back goes to the player first, and the activity closes only when Jzvd reports that it
        // did not handle it.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * Ignores the colour argument and makes the status bar transparent, with content drawn behind
     * it.
     */
    override fun setStatusBarBackground(statusBarColor: Int) {
        ImmersionBar.with(this).transparentStatusBar()  //透明状态栏
            .fitsSystemWindows(false).init()
    }

}
