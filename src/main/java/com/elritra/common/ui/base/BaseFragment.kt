package com.elritra.common.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.elritra.common.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment base: onViewCreated registers with EventBus when useEventBus(), then runs initView → initData →
 * initListener. lazyLoad() runs once per view, the first time the fragment is resumed, not hidden and
 * visible to the user. That covers both hosts: hide/show in one container (onHiddenChanged) and ViewPager
 * tabs from a FragmentPagerAdapter, with either behaviour: BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (only the
 * current tab is resumed) or the default BEHAVIOR_SET_USER_VISIBLE_HINT (setUserVisibleHint(true) on the
 * current tab). A new view (e.g. after a pager detached the fragment) loads again; fragments may also call
 * lazyLoad() themselves to reload.
 */
abstract class BaseFragment : Fragment() {

    private var loaded = false

    @LayoutRes
    abstract fun attachLayoutRes(): Int

    abstract fun initView(view: View)

    abstract fun lazyLoad()

    open fun initData() {}

    open fun initListener() {}

    open fun useEventBus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(attachLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView(view)
        initData()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        loadIfVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        loadIfVisible()
    }

    @Deprecated("called by FragmentPagerAdapter's default behaviour")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        loadIfVisible()
    }

    @Suppress("DEPRECATION")
    private fun loadIfVisible() {
        if (!loaded && isResumed && !isHidden && userVisibleHint) {
            loaded = true
            lazyLoad()
        }
    }

    /** The subscriber annotation sits here: subclasses override without it and EventBus calls the override. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {}

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        loaded = false
        super.onDestroyView()
    }
}
