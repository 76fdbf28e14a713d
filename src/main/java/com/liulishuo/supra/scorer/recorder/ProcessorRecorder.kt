/*
 * Runs a scorer on each recording, plus an optional playback-file processor and, when collection
 * is enabled, an optional Opus collection file. Each is registered on the underlying recorder
 * under its own key. setupProcessors builds them from the current meta, and isAvailable refuses to
 * start without a scorer. When processing stops, a report is built from the scorer result, the
 * playback duration and a speech or timer check, then passed to every listener.
 */
package com.liulishuo.supra.scorer.recorder

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.liulishuo.supra.scorer.processor.AbstractScorer
import com.liulishuo.supra.scorer.processor.OpusFileProcessor
import com.liulishuo.supra.scorer.processor.ScorerProcessorFactory
import com.liulishuo.supra.scorer.processor.SoxFileProcessor

/**
 * [ProcessorRecorder] 在 [BaseRecorder] 上实现对评测的使用
 */
@SuppressLint("VisibleForTests")
open class ProcessorRecorder<T : RecordMeta>(
    activity: FragmentActivity,
    private var collectEnabled: Boolean = false
) : BaseRecorder<T>(activity) {

    private val hostActivity = activity
    private var scorer: AbstractScorer? = null
    private var playback: SoxFileProcessor? = null
    private var collect: OpusFileProcessor? = null

    override fun onProcessStop(err: Throwable?, output: Map<String, com.liulishuo.engzo.lingorecorder.processor.AudioProcessor>) {
        super.onProcessStop(err, output)
        val report = buildReport(err, output)
        listeners.forEach {
            it.onStopped(meta, err, report)
        }
    }

    override fun setupProcessors() {
        // Cleared first so that a meta without a scorer builder leaves no scorer from the previous
        // recording, which makes isAvailable throw.
        scorer = null
        meta?.toScorerBuilder()?.let { builder ->
            scorer = ScorerProcessorFactory(hostActivity).createProcessor(builder, true)
                .also {
                    recorder.put("scorer", it)
                }
        }
        playback = null
        meta?.playbackFile?.let {
            playback = SoxFileProcessor(it).also {
                recorder.put("playback", it)
            }
        }
        if (collectEnabled) {
            meta?.collectFile?.let {
                collect = OpusFileProcessor(
                    recorder.recorderProperty.sampleRate,
                    recorder.recorderProperty.audioChannels,
                    32_000,
                    it
                ).also {
                    recorder.put("collect", it)
                }
            }
        }
    }

    override fun isAvailable(): Boolean {
        if (scorer == null) {
            throw Exception("must need a processor to start")
        }
        return super.isAvailable()
    }

    private fun buildReport(err: Throwable?, output: Map<String, com.liulishuo.engzo.lingorecorder.processor.AudioProcessor>?): RecordResult? {
        // Any error means no report, so listeners get the error together with a null result.
        if (err != null) return null
        return RecordResult(scorer?.result, playback?.getDurationMillis()).apply {
            isCompleted = scorer?.speechDetected ?: false
            if (!isCompleted) {
                // Without detected speech, the recording still counts as completed if the output
                // entry keyed "timer" is a TimerProcessor whose needExit returns true; a missing
                // or other entry gives false.
                val timer = output?.get("timer")
                isCompleted = (timer as? com.liulishuo.engzo.lingorecorder.processor.TimerProcessor)?.needExit() ?: false
            }
        }
    }
}
