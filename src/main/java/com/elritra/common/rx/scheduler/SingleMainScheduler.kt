package com.elritra.common.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Name：SingleMainScheduler
 * @Description： 单例线程调度器
 */
class SingleMainScheduler<T> private constructor() : BaseScheduler<T>(
    Schedulers.single(), AndroidSchedulers.mainThread()
)
