package com.liulishuo.llspay

/**
 * Where the SDK runs its work: results for the caller go to the main thread, blocking platform
 * calls to a worker.
 */
interface Threading {
    fun runOnMainThread(block: () -> Unit)

    fun runOnWorker(block: () -> Unit)
}
