/*
 * Base activity that binds a presenter to the screen: initView creates it and attaches this
 * activity as its view, and onDestroy detaches and drops it. The IView callbacks show a progress
 * dialog or a toast.
 */
package com.elritra.common.ui.base

import com.elritra.common.extension.showToast
import com.elritra.common.utils.DialogUtils

/**
 * FUNCTION：mvp基类
 */
abstract class BaseMvpActivity<V : IView, P : IPresenter<V>> : BaseActivity(), IView {

    var mPresenter: P? = null
        protected set

    override fun initView() {
        mPresenter = createPresenter()
        // The cast is unchecked, so the subclass must itself implement V.
        mPresenter?.attachView(this as V)
    }

    protected abstract fun createPresenter(): P?

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.detachView()
        mPresenter = null
    }

    override fun showLoading() {
        DialogUtils.showProgressingDialog(this)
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
