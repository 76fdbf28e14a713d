package com.liulishuo.supra.center.thread

import android.os.Looper
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

object SchedulerProvider {

    private val commonScheduler: Scheduler =
        RxSchedulers.from(ThreadPools.common())

    fun computationScheduler(): Scheduler = RxSchedulers.computation()

    fun currentLooperScheduler(): Scheduler {
        // Threads without a Looper fall back to the io scheduler instead of failing.
        val currentLooper = Looper.myLooper()
        return if (currentLooper != null) {
            AndroidSchedulers.from(currentLooper)
        } else {
            ioScheduler()
        }
    }

    fun ioScheduler(): Scheduler = RxSchedulers.io()

    val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    /**
     * Each call makes a new Scheduler over the same pool from ThreadPools.network().
     */
    fun networkScheduler(): Scheduler = RxSchedulers.from(ThreadPools.network())

    fun singleScheduler(): Scheduler = RxSchedulers.single()

    /**
     * Each call makes a new Scheduler over the same pool from ThreadPools.trace().
     */
    fun traceScheduler(): Scheduler = RxSchedulers.from(ThreadPools.trace())
}
