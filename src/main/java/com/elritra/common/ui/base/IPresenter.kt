/*
 * Presenter contract to bind and release a view; V is contravariant, so a presenter for a
 * supertype view is accepted.
 */
package com.elritra.common.ui.base

/**
 * FUNCTION：MVP的presenter
 */
interface IPresenter<in V : IView> {
    fun attachView(mView: V)

    fun detachView()
}
