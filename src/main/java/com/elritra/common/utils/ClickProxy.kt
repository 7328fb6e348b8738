/*
 * Wraps a click listener so that clicks arriving under 500 ms after the last forwarded one are
 * dropped.
 */
package com.elritra.common.utils

import android.view.View

//该类是为解决，view快速点击问题

class ClickProxy(onClickListener: View.OnClickListener) : View.OnClickListener {
    private var origin: View.OnClickListener? //源监听
    private var lastclick: Long = 0 //上次点击的时间
    private val timems = 500L//设置不能快速点击的时间间隔

    init {
        origin = onClickListener
    }

    fun ClickProxy(l: View.OnClickListener?) {
        origin = l
    }


    override fun onClick(v: View?) {
        LogUtils.e("onClick", "1")
        // Example: lastclick 1000 and a click at 1300 give 300, under 500, so it is ignored; a
        // click at 1500 passes.
        if (System.currentTimeMillis() - lastclick >= timems) {
            LogUtils.e("onClick", "2")
            if (origin != null) {
                origin!!.onClick(v)
            }
            lastclick = System.currentTimeMillis()
        } else {
            LogUtils.e("onClick", "3")
        }
    }
}
