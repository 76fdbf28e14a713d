/*
 * Turns RxJava schedulers from SchedulerProvider into coroutine dispatchers. Each dispatcher is
 * created once, on the object's first access, so every caller of getNetworkDispatcher shares one
 * Scheduler instead of the new one networkScheduler makes on each call.
 */
package com.liulishuo.supra.center.thread

import kotlinx.coroutines.rx2.asCoroutineDispatcher

object CoroutineDispatchers {
    private val ioDispatcher = SchedulerProvider.ioScheduler().asCoroutineDispatcher()

    private val computationDispatcher = SchedulerProvider.computationScheduler().asCoroutineDispatcher()

    private val networkDispatcher = SchedulerProvider.networkScheduler().asCoroutineDispatcher()

    private val traceDispatcher = SchedulerProvider.traceScheduler().asCoroutineDispatcher()

    private val mainDispatcher = SchedulerProvider.mainScheduler.asCoroutineDispatcher()


    /**
     * Backed by ThreadPools.network() through SchedulerProvider.networkScheduler().
     */
    fun getNetworkDispatcher() = networkDispatcher
}
