/*
 * Exposes microphone permission checks and two recording flows to the game's JS side: a scoring
 * recorder, and a plain recorder whose finished opus file is returned as Base64. Each start call
 * pauses the previous recorder of its kind and clears its listeners before building a new one, so
 * only the latest JS callback gets results. Stop calls finish the current recorder and reset calls
 * pause it. The activity's destroy event stops and drops both recorders.
 */
package com.liulishuo.supra.game.bridge.record

import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.cocoskit.bridge.JsCallback
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.game.bridge.BridgeError
import com.liulishuo.supra.game.bridge.createError
import com.liulishuo.supra.scorer.permission.checkRecordPermission
import com.liulishuo.supra.scorer.permission.launchRecordPermission
import com.liulishuo.supra.scorer.permission.showRecordGuideDialog
import com.liulishuo.supra.scorer.recorder.ProcessorRecorder
import com.liulishuo.supra.scorer.recorder.ScoreRecorder
import io.reactivex.Single
import java.io.File

class RecordJsBridge(val context: GameActivity) : BaseJsBridge(), LifecycleObserver {

    /**
     * Registers with the activity lifecycle so onDestroy below runs when the activity is
     * destroyed.
     */
    init {
        context.lifecycle.addObserver(this)
    }

    /**
     * Holds the recorder built by the latest startRecording so that stopRecording and
     * resetRecording reach it; while null, those calls do nothing.
     */
    private var recorder: ScoreRecorder<RecordMeta>? = null

    /**
     * Same role as recorder, but for the scoring flow driven by startRecordScore, stopRecordScore
     * and resetRecordScore.
     */
    private var scoreRecorder: ProcessorRecorder<ScorerRecordMeta>? = null

    // Permission result codes sent to JS: 1 = granted, 2 = not granted
    @BridgeMethod("getRecordPermission")
    fun getRecordPermission(params: RecordPermission, callback: JsCallback) {
        context.checkRecordPermission({
            callback.resolve(RecordPermissionResult(1))
        }, {
            // When permission is missing, either ask the system now or report 2 at once, depending
            // on the JS flag.
            if (params.requestIfNotGranted) {
                context.launchRecordPermission({
                    callback.resolve(
                        RecordPermissionResult(
                            1
                        )
                    )
                }, {
                    callback.resolve(
                        RecordPermissionResult(
                            2
                        )
                    )
                    // The guide dialog appears only after a refused request, after 2 has already
                    // been sent to JS.
                    context.showRecordGuideDialog()
                })
            } else {
                callback.resolve(
                    RecordPermissionResult(
                        2
                    )
                )
            }
        })
    }

    /**
     * Nulling both fields after stopping means any later bridge call on this instance finds no
     * recorder and does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scoreRecorder?.stop()
        scoreRecorder = null
        recorder?.stop()
        recorder = null
    }

    @BridgeMethod("resetRecordScore")
    fun resetRecordScore() {
        scoreRecorder?.pause()
    }

    @BridgeMethod("resetRecording")
    fun resetRecording() {
        recorder?.pause()
    }

    @BridgeMethod("startRecordScore")
    fun startRecordScore(params: ScorerRecordMeta, callback: JsCallback) {
        // Clearing the old recorder's listeners keeps the previous call's JsCallback from being
        // resolved or rejected once it has been replaced.
        scoreRecorder?.pause()
        scoreRecorder?.clearListeners()
        scoreRecorder = ProcessorRecorder<ScorerRecordMeta>(context).apply {
            addListener(RecordScorerCallback(this, finishCallback = { scorerResult, duration ->
                val playbackFile = params.playbackFile.toString()
                callback.resolve(ScorerRecordResult(scorerResult, playbackFile, duration))
            }, errorCallback = { error ->
                callback.reject(error)
            }))
            // The meta is set before start so the new recorder runs with this call's params.
            meta = params
            start()
        }
    }

    @BridgeMethod("startRecording")
    fun startRecording(params: RecordMeta, callback: JsCallback) {
        recorder?.pause()
        recorder?.clearListeners()
        recorder = ScoreRecorder<RecordMeta>(context).apply {
            addListener(
                RecordCallback(recorder = this,
                    finishCallback = {
                        // Encode the collected opus recording as Base64 off the main thread
                        Single.create<String> {
                            // The whole opus file is read into memory on the io scheduler; a
                            // failed read goes to the error branch below.
                            val file = params.collectFile
                            val opusData = File(file.toString()).readBytes()
                            it.onSuccess(Base64.encodeToString(opusData, Base64.DEFAULT))
                        }.subscribeOn(
                            SchedulerProvider.ioScheduler()
                        ).subscribe({ opusBase64String ->
                            val playbackFile = params.playbackFile.toString()
                            callback.resolve(RecordResult(opusBase64String, playbackFile))
                        }, {
                            callback.reject(BridgeError.SCORER_ERROR.createError("opus to base64 fail"))
                        }).also {
                            // The subscription is handed to the activity through addDisposable
                            // rather than kept by the bridge.
                            this@RecordJsBridge.context.addDisposable(it)
                        }
                    },
                    errorCallback = { error -> callback.reject(error) })
            )
            meta = params
            start()
        }
    }

    @BridgeMethod("stopRecordScore")
    fun stopRecordScore() {
        scoreRecorder?.stop()
    }

    @BridgeMethod("stopRecording")
    fun stopRecording() {
        recorder?.stop()
    }

}
