/*
 * Creates a Handler on the delegate's looper, so posted tasks run on that looper's thread.
 */
package com.liulishuo.supra.scorer.processor

import android.os.Handler

internal class ProcessorDelegateHandler(
    private val delegate: LocalScorerService.ProcessorDelegate
) : () -> Handler {

    override fun invoke(): Handler {
        return Handler(delegate.getLooper())
    }
}
