package com.elritra.common.ui.base

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.elritra.common.event.MessageEvent
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity base: onCreate sets the layout, the status bar, registers with EventBus when useEventBus(),
 * then runs initView → initData → initListener → start. start() may be called again to reload.
 */
abstract class BaseActivity : AppCompatActivity() {

    @LayoutRes
    abstract fun attachLayoutRes(): Int

    abstract fun initView()

    abstract fun start()

    open fun initData() {}

    open fun initListener() {}

    open fun useEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        setStatusBarBackground(android.R.color.white)
        if (useEventBus()) EventBus.getDefault().register(this)
        initView()
        initData()
        initListener()
        start()
    }

    open fun setStatusBarBackground(@ColorRes statusBarColor: Int) {
        ImmersionBar.with(this).statusBarColor(statusBarColor).fitsSystemWindows(true).statusBarDarkFont(true, 0.2f).init()
    }

    /** The subscriber annotation sits here: subclasses override without it and EventBus calls the override. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {}

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
