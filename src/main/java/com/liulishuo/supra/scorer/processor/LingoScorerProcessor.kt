/*
 * Scores recorded PCM with a LingoScorer from the builder. When realtime is enabled, it also runs
 * a ProgressScorer whose speech detection drives needExit. start initializes assets and the
 * scorers, and flow feeds each buffer to both. end stores the LingoScorer report in result, and
 * release frees and drops both scorers.
 */
package com.liulishuo.supra.scorer.processor

import android.content.Context
import com.liulishuo.asset.delite.DS3Initializer
import com.liulishuo.lingoscorer.EndException
import com.liulishuo.lingoscorer.LingoScorer
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.ProgressScorer
import com.liulishuo.lingoscorer.StartScoreException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class LingoScorerProcessor(
    private val context: Context,
    private val scorerBuilder: LingoScorerBuilder,
    realtimeEnabled: Boolean
) : AbstractScorer(realtimeEnabled) {

    init {
        this.realtimeEnabled = realtimeEnabled
    }

    private var lingoScorer: LingoScorer? = null
    private var progressScorer: ProgressScorer? = null

    override fun flow(bytes: ByteArray, size: Int) {
        // Only the first size bytes are read, so 640 bytes give 320 little-endian samples.
        val buffer = ByteBuffer.wrap(bytes, 0, size)
        val shortBuff = ShortArray(size / 2)
        buffer.order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shortBuff)

        lingoScorer?.process(shortBuff, shortBuff.size)
        progressScorer?.process(shortBuff, shortBuff.size)
    }

    override fun needExit(): Boolean {
        // Without a ProgressScorer, as when realtime is off, this stays false.
        speechDetected = progressScorer?.isSpeechDetected() ?: false
        return speechDetected
    }

    override fun end() {
        val reportStr = lingoScorer?.end()
        result = reportStr ?: ByteArray(0)
        // The progress scorer is ended before the empty check, so it is closed even when the
        // report is missing and EndException is thrown.
        progressScorer?.end()
        if (result.isEmpty())
            throw EndException(1, "report empty")
    }

    override fun release() {
        lingoScorer?.release()
        lingoScorer = null
        progressScorer?.release()
        progressScorer = null
    }

    override fun start() {
        if (!DS3Initializer.init(context)) {
            throw StartScoreException("init asset error")
        }
        // Clears the previous report so result does not carry over from an earlier run.
        result = ByteArray(0)

        scorerBuilder.create().apply { start() }.also {
            lingoScorer = it
        }

        if (realtimeEnabled) {
            progressScorer = ProgressScorer()
                .apply {
                    setUpperThreshold(5f)
                    setLowerThreshold(2.8f)
                    start()
                }
        }
    }

    companion object
}
