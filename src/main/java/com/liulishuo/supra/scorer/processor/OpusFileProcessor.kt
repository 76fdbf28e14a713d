/*
 * Encodes 16-bit little-endian PCM chunks from the recorder into an Opus file: start creates the
 * encoder and opens outputFile, flow writes samples, end finishes the stream and release frees the
 * encoder. When the encoder cannot be created, the later calls do nothing because each goes
 * through encoder?.
 */
package com.liulishuo.supra.scorer.processor

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.opus.OpusEncoder
import com.liulishuo.supra.scorer.ScorerLogger
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class OpusFileProcessor(
    private val sampleRate: Int,
    private val channelCount: Int,
    private val bitRate: Int,
    private val outputFile: File
) : AudioProcessor {
    private var encoder: OpusEncoder? = null
    private var errorCallback: ((Throwable) -> Unit)? = null

    override fun flow(data: ByteArray, sampleNum: Int) {
        // sampleNum is treated as a byte count: 3200 bytes become 1600 shorts, and an odd trailing
        // byte is dropped.
        val words = ShortArray(sampleNum / 2)
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .get(words, 0, words.size)
        encoder?.write(words, words.size)
    }

    override fun end() {
        encoder?.finish()
    }

    override fun release() {
        encoder?.release()
        encoder = null
    }

    /**
     * If the encoder cannot be created, the error is logged and start returns with encoder null,
     * and every later call does nothing.
     */
    override fun start() {
        try {
            encoder = OpusEncoder()
        } catch (e: Throwable) {
            ScorerLogger.logError("OpusFileProcessor", e, "create opus encoder fail")
            errorCallback?.invoke(e)
            return
        }
        FileUtils.createParentDirs(outputFile)
        if (outputFile.exists()) {
            // Any earlier file is removed so the encoder starts from an empty file.
            outputFile.delete()
        }
        val ret = encoder?.open(
            outputFile.absolutePath,
            sampleRate,
            channelCount,
            bitRate
        )
        // A return value of 1 from open is treated as failure and thrown to the caller.
        if (ret == 1L) {
            throw IllegalStateException("Create Opus File failed")
        }
    }

    override fun needExit(): Boolean {
        return false
    }
}
