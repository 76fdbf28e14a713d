/*
 * Picks the scorer implementation for a recording: with the companion flag useLocalService set,
 * scoring goes through LocalScorerServiceProcessor, otherwise through LingoScorerProcessor, both
 * built from the same context, builder and realtime flag.
 */
package com.liulishuo.supra.scorer.processor

import android.content.Context
import com.liulishuo.lingoscorer.LingoScorerBuilder

class ScorerProcessorFactory(private val context: Context) {
    companion object {
        private var useLocalService = true
    }

    fun createProcessor(scorerBuilder: LingoScorerBuilder, realtimeEnabled: Boolean): AbstractScorer {
        return if (useLocalService) {
            LocalScorerServiceProcessor(context, scorerBuilder, realtimeEnabled)
        } else {
            LingoScorerProcessor(context, scorerBuilder, realtimeEnabled)
        }
    }

}
