/*
 * Returns a new IoMainScheduler on each call, typed to the stream's elements.
 */
package com.lanvibex.kotlin.baselibs.rx

import com.elritra.common.rx.scheduler.IoMainScheduler

object SchedulerUtils {
    fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }
}
