/*
 * Callbacks a presenter uses to show loading state, errors and messages on its view.
 */
package com.elritra.common.ui.base

/**
 * FUNCTION：MVP的View
 */
interface IView {

    fun showLoading()

    fun hideLoading()

    fun showError(errorMsg: String)

    fun showDefaultMsg(msg: String)

    fun showMsg(msg: String)

}
