/*
 * Passes one audio buffer and its size to the scorer, then the listener, skipping whichever is
 * null.
 */
package com.liulishuo.supra.scorer.processor

internal class FlowAudioTask(
    private val delegate: LocalScorerService.ProcessorDelegate,
    private val buf: ShortArray,
    private val size: Int
) : () -> Unit {

    override fun invoke() {
        delegate.scorer()?.process(buf, size)
        delegate.listener()?.process(buf, size)
    }
}
