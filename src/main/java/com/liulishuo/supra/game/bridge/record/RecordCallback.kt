/*
 * Adapts recorder events into two caller callbacks: a successful stop reports a duration, while
 * recorder or scorer failures become bridge errors, except cancellation, which is only logged.
 * Listeners are cleared on the recorder whenever a stop arrives.
 */
package com.liulishuo.supra.game.bridge.record

import com.liulishuo.cocoskit.bridge.Error
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.supra.game.GameLog
import com.liulishuo.supra.game.bridge.BridgeError
import com.liulishuo.supra.game.bridge.createErrorFromThrowable
import com.liulishuo.supra.scorer.recorder.RecordListener
import com.liulishuo.supra.scorer.recorder.RecordResult
import com.liulishuo.supra.scorer.recorder.ScoreRecorder

class RecordCallback(
    private val recorder: ScoreRecorder<RecordMeta>,
    private val finishCallback: (audioDuration: Int) -> Unit,
    private val errorCallback: (error: Error) -> Unit
) : RecordListener<RecordMeta, RecordResult> {
    /**
     * A throwable means failure; otherwise the stop counts as a success even when meta or record
     * is null.
     */
    override fun onStopped(meta: RecordMeta?, e: Throwable?, record: RecordResult?) {
        if (e != null) {
            GameLog.error(TAG, e, "onProcessStop fail")
            if (e !is LingoRecorder.CancelProcessingException) {
                val error = BridgeError.SCORER_ERROR.createErrorFromThrowable(e)
                errorCallback(error)
            }
        } else {
            GameLog.info(TAG, "playbackFile is ${meta?.playbackFile}")
            // Converts to Int before dividing by 1000 with truncation, so a timestamp of 12345
            // gives 12 and a null record gives 0.
            val duration = (record?.timestamp ?: 0L).toInt() / 1000
            finishCallback(duration)
        }
        // Runs after both branches, so listeners are cleared on success, failure and cancellation
        // alike.
        recorder.clearListeners()
    }

    override fun onStarted(meta: RecordMeta?) {
        GameLog.info(TAG, "onRecordStart $meta")
    }

    override fun onError(meta: RecordMeta?, e: Throwable?) {
        // A null throwable is ignored and neither callback fires.
        if (e != null) {
            GameLog.error(TAG, e, "onRecordStop fail")
            errorCallback(BridgeError.RECORD_ERROR.createErrorFromThrowable(e))
        }
    }

    override fun onVolumeChanged(volumeValue: Double) {
        // do nothing
    }

    companion object {
        private const val TAG = "RecordCallback"
    }
}
