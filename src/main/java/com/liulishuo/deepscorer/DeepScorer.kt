/*
 * Drives a native speech scorer through a handle held in an AtomicLong, where 0 means no scorer.
 * startScoring creates the handle from the serialized input, processAudio feeds audio, finish
 * fetches the result bytes, and cancel releases the handle. After the native process and end
 * steps, the native error code is checked and any nonzero code is thrown as the matching
 * exception. Only one handle is kept: a second startScoring while one is live discards the new
 * handle and throws.
 */
package com.liulishuo.deepscorer

import android.util.Base64
import com.liulishuo.lingoscorer.EndException
import com.liulishuo.lingoscorer.ProcessException
import com.liulishuo.lingoscorer.StartScoreException
import java.util.concurrent.atomic.AtomicLong

class DeepScorer(private val input: ScoreBuffer) {

    companion object {
        /**
         * The native libraries load once, when the companion is first initialized, before any
         * external function can be called.
         */
        init {
            System.loadLibrary("delite")
            System.loadLibrary("lingoscorer")
        }
    }

    private val pointer = AtomicLong(0)

    fun finish(): ByteArray {
        val result = end(pointer.get())

        val errorCode = getErrorCode(pointer.get())
        if (errorCode != 0) {
            val errorMsg = getErrorMessage(pointer.get())
            throw EndException(errorCode, errorMsg)
        }
        return result
    }

    fun processAudio(audioBuffer: ByteArray, bytesRead: Int) {
        val nativeScorerPointer = pointer.get()
        if (nativeScorerPointer == 0L) {
            throw ProcessException(-1, "Process fail, native scorer pointer = 0")
        }
        process(nativeScorerPointer, audioBuffer, bytesRead)

        val errorCode = getErrorCode(pointer.get())
        if (errorCode != 0) {
            val errorMsg = getErrorMessage(pointer.get())
            throw ProcessException(errorCode, errorMsg)
        }
    }

    fun cancel() {
        // Swapping the handle to 0 with getAndSet means repeated or concurrent cancel calls
        // release a given handle at most once.
        val nativeScorerPointer = pointer.getAndSet(0)
        if (nativeScorerPointer != 0L) {
            release(nativeScorerPointer)
        }
    }

    /**
     * [startScoring] 只维护一份指针，使用原子类进行设置。
     */
    fun startScoring() {
        val inputByteArray = input.toBytes()
        val newScorerPointer = start(inputByteArray, input.size())
        if (newScorerPointer == 0L) {
            // If building the message that carries the Base64 dump of the input itself fails, a
            // plain message is thrown instead.
            throw try {
                val inputBase64 = Base64.encode(inputByteArray, Base64.DEFAULT).toString(Charsets.UTF_8)
                StartScoreException("Start fail, native scorer pointer = 0, inputBase64: $inputBase64, size: ${input.size()}")
            } catch (e: Throwable) {
                StartScoreException("Start fail, native scorer pointer = 0")
            }
        }
        //如果为0则设置新指针，如果不为0则 end and release new pointer
        if (!pointer.compareAndSet(0, newScorerPointer)) {
            try {
                // The new handle is ended and released with any error ignored, and the handle
                // already stored is left in place.
                end(newScorerPointer).also { release(newScorerPointer) }
            } catch (e: Throwable) {
                //ignore
            }
            throw StartScoreException("already started")
        }
    }

    private external fun start(audio: ByteArray?, bytes: Int): Long
    private external fun process(pointer: Long, buffer: ByteArray, bytes: Int): ByteArray
    private external fun getErrorCode(pointer: Long): Int
    private external fun getErrorMessage(pointer: Long): String
    private external fun end(pointer: Long): ByteArray
    private external fun release(pointer: Long): Unit
}
