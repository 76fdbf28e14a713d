/*
 * Records with scoring and file output: setupProcessors registers an optional sox file writer for
 * the playback file, an asset-based check scorer and an optional Opus writer for the collect file,
 * and onProcessStop reports the outcome and recorded duration to listeners.
 */
package com.liulishuo.supra.scorer.recorder

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.supra.scorer.processor.AssetLingoScorer
import com.liulishuo.supra.scorer.processor.OpusFileProcessor
import com.liulishuo.supra.scorer.processor.SoxFileProcessor

@SuppressLint("VisibleForTests")
open class ScoreRecorder<T : RecordMeta>(private val activity: FragmentActivity) :
    BaseRecorder<T>(activity = activity) {
    private var soxProcessor: SoxFileProcessor? = null
    private var opusProcessor: OpusFileProcessor? = null

    override fun onProcessStop(e: Throwable?, results: Map<String, AudioProcessor>) {
        super.onProcessStop(e, results)
        var result: RecordResult? = null
        // A result is built only on success; its duration is null when no playback file was set,
        // and errors or cancellation pass a null result.
        if (e == null) {
            result = RecordResult(null, soxProcessor?.getDurationMillis())
        }
        listeners.forEach {
            it.onStopped(meta, e, result)
        }
    }

    override fun setupProcessors() {
        // Cleared first so a meta without a playback file does not report the previous recording's
        // duration.
        soxProcessor = null
        meta?.playbackFile?.let {
            soxProcessor = SoxFileProcessor(it)
            recorder.put("playback", soxProcessor)
        }
        recorder.put("check", AssetLingoScorer(activity))
        meta?.collectFile?.let {
            // Encodes at the recorder's own sample rate and channel count with a bit rate of 32
            // 000 bit/s.
            opusProcessor = OpusFileProcessor(
                recorder.recorderProperty.sampleRate,
                recorder.recorderProperty.audioChannels,
                32 * 1000,
                it
            )
            recorder.put("collect", opusProcessor)
        }

    }

}
