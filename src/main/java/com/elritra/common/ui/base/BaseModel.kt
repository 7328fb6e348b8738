package com.elritra.common.ui.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Holds the model's requests; onDetach (BasePresenter.detachView) cancels them and keeps the model usable. */
open class BaseModel : IModel {

    private val disposables = CompositeDisposable()

    override fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDetach() {
        disposables.clear()
    }
}
