/*
 * Feeds recorded 16-bit little-endian PCM to a ProgressScorer and reports its speech detection
 * through needExit. start must run first: it initializes assets, throwing StartScoreException on
 * failure, and then creates and starts the scorer. Until start has run, and again after release,
 * the other calls do nothing.
 */
package com.liulishuo.supra.scorer.processor

import android.content.Context
import com.liulishuo.asset.delite.DS3Initializer
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.lingoscorer.ProgressScorer
import com.liulishuo.lingoscorer.StartScoreException
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AssetLingoScorer(private val context: Context) : AudioProcessor {

    private var voiceDetected: Boolean = false

    private var scorer: ProgressScorer? = null

    override fun flow(bytes: ByteArray, size: Int) {
        // Each pair of bytes becomes one sample, so 640 bytes yield 320 shorts, and an odd
        // trailing byte is dropped.
        val shortBuff = ShortArray(size / 2)
        ByteBuffer.wrap(bytes)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()
            .get(shortBuff, 0, shortBuff.size)

        scorer?.process(shortBuff, shortBuff.size)
    }

    override fun needExit(): Boolean {
        // A missing scorer counts as no speech.
        voiceDetected = scorer?.isSpeechDetected() ?: false
        return voiceDetected
    }

    override fun end() {
        scorer?.end()
    }

    override fun release() {
        scorer?.release()
        scorer = null
    }

    override fun start() {
        if (!DS3Initializer.init(context)) {
            throw StartScoreException("init asset error")
        }

        ProgressScorer()
            .apply {
                setUpperThreshold(5f)
                setLowerThreshold(2.8f)
            }
            .also { scorer = it }
            .start()
    }
}
