/*
 * Passes a scoring recorder's events on to the game. Recording failures and scoring failures go to
 * errorCallback with different bridge error codes. A successful run becomes a read-aloud or Telis
 * score, which is passed to finishCallback together with a duration in whole units. Once
 * processing stops, the recorder's listeners are cleared, whatever the outcome.
 */
package com.liulishuo.supra.game.bridge.record

import com.liulishuo.cocoskit.bridge.Error
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.supra.game.GameLog
import com.liulishuo.supra.game.bridge.BridgeError
import com.liulishuo.supra.game.bridge.createError
import com.liulishuo.supra.game.bridge.createErrorFromThrowable
import com.liulishuo.supra.game.bridge.moshi.ReadLoudScore
import com.liulishuo.supra.game.bridge.moshi.TelisScore
import com.liulishuo.supra.scorer.recorder.ProcessorRecorder
import com.liulishuo.supra.scorer.recorder.RecordListener
import com.liulishuo.supra.scorer.recorder.RecordResult

class RecordScorerCallback(
    private val recorder: ProcessorRecorder<ScorerRecordMeta>,
    private val finishCallback: (result: Any, duration: Int) -> Unit,
    private val errorCallback: (error: Error) -> Unit
) : RecordListener<ScorerRecordMeta, RecordResult> {

    private val tag = "ScorerRecordCallback"

    override fun onVolumeChanged(volume: Double) {
    }

    override fun onStarted(meta: ScorerRecordMeta?) {
        GameLog.info(tag, "onRecordStart $meta")
    }

    /**
     * A null throwable is dropped, so the game hears nothing from this path. Unlike onStopped,
     * this handler leaves the recorder's listeners in place.
     */
    override fun onError(meta: ScorerRecordMeta?, e: Throwable?) {
        e?.let {
            GameLog.error(tag, t = it, message = "onRecordStop fail")
            errorCallback(BridgeError.RECORD_ERROR.createErrorFromThrowable(it))
        }
    }

    override fun onStopped(meta: ScorerRecordMeta?, e: Throwable?, recordResult: RecordResult?) {
        when {
            e != null -> {
                GameLog.error(tag, t = e, message = "onProcessStop fail")
                // a cancelled processing is not reported to the game as an error
                if (e !is LingoRecorder.CancelProcessingException) {
                    errorCallback(BridgeError.SCORER_ERROR.createErrorFromThrowable(e))
                }
            }
            // This branch is reached only when the stop came without an exception.
            recordResult == null -> {
                GameLog.debug(tag, "onProcessStop result is null")
                errorCallback(BridgeError.SCORER_ERROR.createError("scorer result is null"))
            }
            else -> {
                // The score shape follows the type in the parsed meta, and read-aloud and Telis
                // each have their own converter. Any other type, or a null meta, leaves result
                // null and ends in the same "scorer result is null" error as a missing result.
                val result = if (meta?.parsedScorerMeta()?.type == ScorerRecordMeta.Type.Readaloud.value) {
                    ReadLoudScore.fromOutput(recordResult.toReadaloudOutput())
                } else if (meta?.parsedScorerMeta()?.type == ScorerRecordMeta.Type.Telis.value) {
                    TelisScore.fromOutput(recordResult.toTelisOutput())
                } else null
                GameLog.info(tag, "onProcessStop result is $result")

                result?.let {
                    GameLog.info(tag, "playbackFile is ${meta?.playbackFile}")
                    // The duration is the timestamp converted to Int and then divided by 1000 with
                    // integer division. A timestamp of 4500 gives 4, and a missing timestamp gives
                    // 0.
                    finishCallback(it, (recordResult.timestamp ?: 0L).toInt() / 1000)
                } ?: errorCallback(BridgeError.SCORER_ERROR.createError("scorer result is null"))
            }
        }
        // This runs after every branch, including the cancelled one that reports nothing, so
        // listeners are cleared on success and on failure alike.
        recorder.clearListeners()
    }
}
