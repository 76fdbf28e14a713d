/*
 * Failure callback that counts down the latch so waiting threads are released.
 */
package com.liulishuo.supra.scorer.processor

import java.util.concurrent.CountDownLatch

internal class EndScoreErrorHandler(
    private val latch: CountDownLatch
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        latch.countDown()
    }
}
