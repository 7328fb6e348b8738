package com.elritra.common.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Name：ComputationMainScheduler
 * @Description： Computation线程调度器
 */
class ComputationMainScheduler<T> private constructor() : BaseScheduler<T>(
    Schedulers.computation(), AndroidSchedulers.mainThread()
)
