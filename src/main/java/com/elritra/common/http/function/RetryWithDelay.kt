package com.elritra.common.http.function

import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

/** For retryWhen: resubscribes after a delay on network (IO) errors, up to maxRetryCount times; other errors pass on. */
class RetryWithDelay(
    private val maxRetryCount: Int = 3,
    private val retryDelayMillis: Long = 1000,
) : Function<Observable<out Throwable>, Observable<*>> {

    private var retryCount = 0

    override fun apply(errors: Observable<out Throwable>): Observable<*> = errors.flatMap { e ->
        if (e is IOException && ++retryCount <= maxRetryCount) Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS)
        else Observable.error<Any>(e)
    }
}
