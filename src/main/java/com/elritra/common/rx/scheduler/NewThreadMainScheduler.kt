package com.elritra.common.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Name：NewThreadMainScheduler
 * @Description： 新线程调度器
 */
class NewThreadMainScheduler<T> private constructor() : BaseScheduler<T>(
    Schedulers.newThread(), AndroidSchedulers.mainThread()
)
