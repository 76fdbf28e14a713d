package com.liulishuo.supra.center.thread

import io.reactivex.Scheduler
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadPools {

    private val commonPool = fixedPool(
        10,
        5,
        TimeUnit.SECONDS,
        "common".toSupraName()
    )

    private val ioPool =
        elasticPool(
            2,
            10,
            2,
            TimeUnit.SECONDS,
            "io".toSupraName()
        )

    /**
     * This calls into SchedulerProvider, whose own initializer reads ThreadPools.common(). Keep
     * computationScheduler free of SchedulerProvider fields, or this cycle may read them before they are
     * set.
     */
    private val computationPool =
        createPrefixedPool("computation".toSupraName(), SchedulerProvider.computationScheduler())

    private val networkPool = fixedPool(
        6,
        5,
        TimeUnit.SECONDS,
        "network".toSupraName()
    )

    private val tracePool = fixedPool(
        2,
        5,
        TimeUnit.SECONDS,
        "trace".toSupraName()
    )

    private val dbPool = fixedPool(
        1,
        5,
        TimeUnit.SECONDS,
        "db".toSupraName()
    )

    fun common(): ExecutorService = commonPool

    /**
     * Wraps an existing Scheduler as an Executor under the given name.
     */
    fun createPrefixedPool(prefixName: String, scheduler: Scheduler): Executor =
        PrefixedScheduler(scheduler, prefixName)

    public fun network(): ExecutorService = networkPool

    public fun trace(): ExecutorService = tracePool

    /**
     * For example, "network" becomes "supra-network".
     */
    private fun String.toSupraName() = "supra-$this"

    /**
     * Up to core threads named "<name>-<n>"; idle threads end after keepAlive.
     */
    private fun fixedPool(core: Int, keepAlive: Long, unit: TimeUnit, name: String): ExecutorService =
        ThreadPoolExecutor(core, core, keepAlive, unit, LinkedBlockingQueue(), NamedThreadFactory(name))
            .apply { allowCoreThreadTimeOut(true) }

    /**
     * core threads kept, up to max while tasks wait; the extra ones end after keepAlive.
     */
    private fun elasticPool(core: Int, max: Int, keepAlive: Long, unit: TimeUnit, name: String): ExecutorService =
        ThreadPoolExecutor(core, max, keepAlive, unit, LinkedBlockingQueue(max), NamedThreadFactory(name),
            ThreadPoolExecutor.CallerRunsPolicy())

    private class NamedThreadFactory(private val name: String) : ThreadFactory {
        private val count = java.util.concurrent.atomic.AtomicInteger()
        override fun newThread(runnable: Runnable) = Thread(runnable, "$name-${count.incrementAndGet()}")
    }

    class PrefixedScheduler(private val scheduler: Scheduler, private val prefixName: String) : Executor {
        override fun execute(command: Runnable) {
            scheduler.scheduleDirect(command)
        }
    }
}
