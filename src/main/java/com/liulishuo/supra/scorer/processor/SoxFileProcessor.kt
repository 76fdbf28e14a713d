/*
 * Writes recorder PCM to outputFile through a SoxEncoder, optionally passing each chunk through
 * preprocessor first, and counts the bytes written so getDurationMillis can report the length.
 * start resets the count and opens the encoder, flow and end write chunks (end drains whatever the
 * preprocessor still holds), and release closes both.
 */
package com.liulishuo.supra.scorer.processor

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.sox.SoxEncoder
import com.liulishuo.supra.center.crash.CrashHandler
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class SoxFileProcessor(
    private val outputFile: File,
    private val preprocessor: AudioProcessor2? = null
) : AudioProcessor {
    private var encoder: SoxEncoder? = null

    private var bufferSize = 0L

    override fun flow(data: ByteArray, sampleNum: Int) {
        var input: ByteArray = data
        var inputSize: Int = sampleNum
        // When the preprocessor returns a pair, its bytes and length replace the input; only the
        // first inputSize bytes are read.
        val processed = preprocessor?.process(data, sampleNum)
        if (processed != null) {
            input = processed.first
            inputSize = processed.second
        }
        val words = ShortArray(inputSize / 2)
        ByteBuffer.wrap(input, 0, inputSize)
            .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
            .get(words)
        encoder?.writeSamples(words, words.size)
        // Counts bytes, not samples, which is what getDurationMillis expects.
        bufferSize += inputSize
    }

    override fun end() {
        val processed = preprocessor?.end()
        if (processed != null) {
            val data = processed.first
            val sampleNum = processed.second
            val words = ShortArray(sampleNum / 2)
            ByteBuffer.wrap(data, 0, sampleNum)
                .order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                .get(words)
            encoder?.writeSamples(words, words.size)
            bufferSize += sampleNum
        }
    }

    override fun release() {
        encoder?.close()
        preprocessor?.release()
    }

    override fun start() {
        preprocessor?.start()
        bufferSize = 0
        encoder = SoxEncoder(outputFile.toString())
        try {
            encoder?.open()
        } catch (e: Exception) {
            CrashHandler.reportThrowable(e)
            // Open failures are reported and rethrown, so the recording fails to start.
            throw e
        }
    }

    fun getDurationMillis(): Long {
        // sample rate: 16000
        // bits per sample: 16
        // channel count: 1
        return (bufferSize * 8.0 * 1000 / 16 / 16000 / 1).toLong()
    }

    override fun needExit(): Boolean {
        return false
    }
}
