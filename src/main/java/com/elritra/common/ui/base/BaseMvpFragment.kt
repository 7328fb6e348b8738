/*
 * Fragment form of the same pattern, tied to the fragment's view: the presenter is attached in
 * initView and detached in onDestroyView. Loading uses a progress dialog, and messages show as
 * toasts.
 */
package com.elritra.common.ui.base

import android.view.View
import com.elritra.common.extension.showToast
import com.elritra.common.utils.DialogUtils

/**
 * FUNCTION：MVP的Fragment基类
 */
abstract class BaseMvpFragment<V : IView, P : IPresenter<V>> : BaseFragment(), IView {

    var mPresenter: P? = null
        protected set

    override fun initView(view: View) {
        mPresenter = createPresenter()
        mPresenter?.attachView(this as V)
    }

    protected abstract fun createPresenter(): P?

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() {
        // context is null when the fragment is not attached.
        DialogUtils.showProgressingDialog(context)
    }

    override fun hideLoading() {
        DialogUtils.dismissProgressDialog()
    }

    override fun showError(errorMsg: String) {
        showToast(this, errorMsg)
    }

    override fun showDefaultMsg(msg: String) {
        showToast(this, msg)
    }

    override fun showMsg(msg: String) {
        showToast(this, msg)
    }
}
