/*
 * Observable extensions that subscribe a CommonModel stream through SchedulerUtils.ioToMain with
 * RetryWithDelay, drive the view's loading indicator, and route each item by its code. "SUCCESS"
 * goes to onSuccess, "10001" gets no callback, and any other code goes to onError or, without one,
 * to a message on the view. ss subscribes an Observer and hands its Disposable to the model;
 * ssDisposable returns the Disposable, and the caller then owns disposing it.
 */
package com.elritra.common.extension

import com.lanvibex.kotlin.baselibs.rx.SchedulerUtils
import com.elritra.common.http.exception.ExceptionHandle
import com.elritra.common.http.function.RetryWithDelay
import com.elritra.common.ui.base.CommonModel
import com.elritra.common.ui.base.IModel
import com.elritra.common.ui.base.IView
import com.elritra.common.utils.LogUtils
import com.elritra.common.utils.NetWorkUtil
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/*---------------------------Observable拓展函数------------------------------*/

fun <T : CommonModel> Observable<T>.ss(
    model: IModel?,
    view: IView?,
    isShowLoading: Boolean = true,
    onSuccess: (t: T) -> Unit,
    onError: ((t: T) -> Unit)? = null,
) {
    // Stream errors pass through RetryWithDelay first, so onError below sees only failures the
    // retry logic gives up on.
    this.compose(SchedulerUtils.ioToMain())
        .retryWhen(RetryWithDelay())
        .subscribe(object : Observer<T> {
            override fun onComplete() {
                view?.hideLoading()
            }

            // Loading is shown and the disposable registered before the connectivity check; when
            // offline the subscription is disposed and onComplete is called by hand to hide
            // loading, since a disposed stream delivers no terminal event.
            override fun onSubscribe(d: Disposable) {
                //显示进度条
                if (isShowLoading) {
                    view?.showLoading()
                }
                model?.addDisposable(d)
                // 网络状态判断
                if (!NetWorkUtil.isConnected()) {
                    view?.showDefaultMsg("当前网络不可用，请检查网络设置")
                    d.dispose()
                    onComplete()
                }
            }

            // Loading hides on each item, not only on completion.
            override fun onNext(t: T) {
                view?.hideLoading()
                if (t.code == "SUCCESS") {
                    onSuccess.invoke(t)
                } else if (t.code == "10001") {
                    // Code "10001" only logs; neither callback runs and no message is shown.
                    LogUtils.e("---"," Token 过期，重新登录")
                } else {
                    if (onError != null) {
                        LogUtils.e("---"," onError != null")
                        onError.invoke(t)
                    } else {
                        LogUtils.e("---"," onError else")
                        // An empty msg falls back to a generic try-later text.
                        if (t.msg.isNotEmpty()) {
                            view?.showDefaultMsg(t.msg)
                        } else {
                            view?.showDefaultMsg("稍后再试")
                        }
                    }
                }
            }

            override fun onError(t: Throwable) {
                view?.hideLoading()
                // ExceptionHandle turns the throwable into what the view's showError receives.
                view?.showError(ExceptionHandle.handleException(t))
            }
        })
}


fun <T : CommonModel> Observable<T>.ssDisposable(
    view: IView?,
    isShowLoading: Boolean = true,
    onSuccess: (t: T) -> Unit,
    onError: ((t: T) -> Unit)? = null,
): Disposable {
    // Loading is shown synchronously at call time; the success consumer hides it only if it was
    // shown, the error consumer hides it unconditionally.
    if (isShowLoading) {
        view?.showLoading()
    }
    return this.compose(SchedulerUtils.ioToMain())
        .retryWhen(RetryWithDelay())
        .subscribe(object : Consumer<T> {
            override fun accept(model: T) {
                //隐藏进度条
                if (isShowLoading) {
                    view?.hideLoading()
                }

                // Unlike ss, "10001" is dropped without logging, and an unknown code with no
                // onError and an empty msg shows nothing.
                when (model.code) {
                    "SUCCESS" -> {
                        onSuccess.invoke(model)
                    }
                    "10001" -> {

                    }
                    else -> {
                        if (onError != null) {
                            onError.invoke(model)
                        } else {
                            when {
                                model.msg.isNotEmpty() -> {
                                    view?.showDefaultMsg(model.msg)
                                }
                            }
                        }
                    }

                }
            }
        }, object : Consumer<Throwable> {
            override fun accept(e: Throwable) {
                view?.hideLoading()
                view?.showError(ExceptionHandle.handleException(e))
            }

        })
}

/** The trailing-lambda form `ss(model, view, flag) { … }`: the lambda is onSuccess, other codes as in ss above. */
fun <T : CommonModel> Observable<T>.ss(
    model: IModel?,
    view: IView?,
    isShowLoading: Boolean = true,
    onSuccess: (t: T) -> Unit,
) = ss(model, view, isShowLoading, onSuccess, null)
