/*
 * Starts the scorer, then the listener, skipping whichever is null.
 */
package com.liulishuo.supra.scorer.processor

internal class StartScoreTask(
    private val delegate: LocalScorerService.ProcessorDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.scorer()?.start()
        delegate.listener()?.start()
    }
}
