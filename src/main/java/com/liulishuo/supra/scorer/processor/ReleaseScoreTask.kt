/*
 * Releases the scorer, then the listener, skipping whichever is null.
 */
package com.liulishuo.supra.scorer.processor

internal class ReleaseScoreTask(
    private val delegate: LocalScorerService.ProcessorDelegate
) : () -> Unit {

    override fun invoke() {
        delegate.scorer()?.release()
        delegate.listener()?.release()
    }
}
