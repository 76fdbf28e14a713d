package com.liulishuo.supra.center.thread

import android.os.Looper
import cn.dreamtobe.threadpool.ThreadExecutor
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

object Schedulers {

    private val commonScheduler: Scheduler =
        RxSchedulers.from(ThreadExecutor.Exposed(ThreadPool.common()).executor)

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

    fun main() = AndroidSchedulers.mainThread()

    /**
     * Each call makes a new Scheduler over the same pool from ThreadPool.network().
     */
    fun networkScheduler(): Scheduler = RxSchedulers.from(ThreadExecutor.Exposed(ThreadPool.network()).executor)

    fun singleScheduler(): Scheduler = RxSchedulers.single()

    /**
     * Each call makes a new Scheduler over the same pool from ThreadPool.trace().
     */
    fun traceScheduler(): Scheduler = RxSchedulers.from(ThreadExecutor.Exposed(ThreadPool.trace()).executor)
}
