package com.liulishuo.supra.center.thread

import kotlinx.coroutines.rx2.asCoroutineDispatcher

object CoroutineDispatchers {
    /**
     * Each dispatcher wraps an Rx scheduler, so coroutines share those threads with Rx work.
     */
    private val ioDispatcher = Schedulers.ioScheduler().asCoroutineDispatcher()

    private val computationDispatcher = Schedulers.computationScheduler().asCoroutineDispatcher()

    private val networkDispatcher = Schedulers.networkScheduler().asCoroutineDispatcher()

    private val traceDispatcher = Schedulers.traceScheduler().asCoroutineDispatcher()

    private val mainDispatcher = Schedulers.main().asCoroutineDispatcher()


    /**
     * Backed by ThreadPool.network() through Schedulers.networkScheduler().
     */
    fun getNetworkDispatcher() = networkDispatcher
}
