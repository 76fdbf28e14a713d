package com.liulishuo.supra.center.thread

import cn.dreamtobe.threadpool.b_2
import cn.dreamtobe.threadpool.j
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

object ThreadPool {

    private val commonPool = j.b(
        10,
        5,
        TimeUnit.SECONDS,
        "common".toSupraName()
    )

    private val ioPool =
        j.a(
            2,
            10,
            2,
            TimeUnit.SECONDS,
            "io".toSupraName()
        )

    /**
     * This calls into Schedulers, whose own initializer reads ThreadPool.common(). Keep
     * computationScheduler free of Schedulers fields, or this cycle may read them before they are
     * set.
     */
    private val computationPool =
        createPrefixedPool("computation".toSupraName(), Schedulers.computationScheduler())

    private val networkPool = j.b(
        6,
        5,
        TimeUnit.SECONDS,
        "network".toSupraName()
    )

    private val tracePool = j.b(
        2,
        5,
        TimeUnit.SECONDS,
        "trace".toSupraName()
    )

    private val dbPool = j.b(
        1,
        5,
        TimeUnit.SECONDS,
        "db".toSupraName()
    )

    fun common(): b_2 = commonPool

    /**
     * Wraps an existing Scheduler as a b_2 under the given name.
     */
    fun createPrefixedPool(prefixName: String, scheduler: Scheduler): b_2 =
        PrefixedScheduler(scheduler, prefixName)

    public fun network(): b_2 = networkPool

    public fun trace(): b_2 = tracePool

    /**
     * For example, "network" becomes "supra-network".
     */
    private fun String.toSupraName() = "supra-$this"

    class PrefixedScheduler(private val scheduler: Scheduler, private val prefixName: String) : b_2
}
