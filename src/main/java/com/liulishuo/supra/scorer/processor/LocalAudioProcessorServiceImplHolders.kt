/*
 * Factory that gives a fresh, empty concurrent map of Long keys to ProcessorDelegate on each call.
 */
package com.liulishuo.supra.scorer.processor

import java.util.concurrent.ConcurrentHashMap

internal object LocalAudioProcessorServiceImplHolders :
    () -> ConcurrentHashMap<Long, LocalScorerService.ProcessorDelegate> {

    override fun invoke(): ConcurrentHashMap<Long, LocalScorerService.ProcessorDelegate> {
        return ConcurrentHashMap()
    }
}
