/*
 * Model contract: it gathers RxJava disposables and is told when its owner detaches.
 */
package com.elritra.common.ui.base

import io.reactivex.disposables.Disposable

interface IModel {

    fun addDisposable(disposable: Disposable)

    fun onDetach()
}
