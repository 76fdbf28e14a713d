/*
 * Ends the scorer and the listener, storing the scorer's report in the shared reference before
 * counting down the latch that readers wait on.
 */
package com.liulishuo.supra.scorer.processor

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class EndScoreTask (
    private val report: Ref.ObjectRef<ByteArray?>,
    private val delegate: LocalScorerService.ProcessorDelegate,
    private val latch: CountDownLatch
) : () -> Unit {

    override fun invoke() {
        report.element = delegate.scorer()?.end()
        delegate.listener()?.end()
        latch.countDown()
    }
}
