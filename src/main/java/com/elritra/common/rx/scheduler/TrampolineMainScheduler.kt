package com.elritra.common.rx.scheduler

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * @Name：TrampolineMainScheduler
 * @Description： Trampoline线程调度器
 */
class TrampolineMainScheduler<T> private constructor() : BaseScheduler<T>(
    Schedulers.trampoline(), AndroidSchedulers.mainThread()
)
