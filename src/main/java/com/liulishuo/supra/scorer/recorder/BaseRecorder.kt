/*
 * Drives a LingoRecorder for one meta: start checks that meta is set, lets the subclass register
 * its processors, adds a timer for the meta's longest duration, asks for the record permission,
 * and only then starts recording and tells listeners. The class is also the recorder's
 * record-stop, process-stop and volume listener and passes those events on to its RecordListener
 * set. When a lifecycle is passed without an observer, the recording is cancelled on ON_PAUSE.
 */
package com.liulishuo.supra.scorer.recorder

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.engzo.lingorecorder.processor.TimerProcessor
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.scorer.ScorerLogger
import com.liulishuo.supra.scorer.permission.launchRecordPermission
import com.liulishuo.supra.scorer.permission.showRecordGuideDialog
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "BaseRecorder"

abstract class BaseRecorder<T : RecordMeta>(
    private val activity: FragmentActivity,
    lifecycle: Lifecycle? = null,
    lifecycleObserver: LifecycleObserver? = null
) : LingoRecorder.OnProcessStopListener, LingoRecorder.OnRecordStopListener, com.liulishuo.engzo.lingorecorder.volume.OnVolumeListener {
    protected val recorder = LingoRecorder()
    /**
     * A copy-on-write set ignores duplicate listeners and lets listeners add or remove themselves
     * while an event is being delivered.
     */
    protected val listeners =
        CopyOnWriteArraySet<RecordListener<T, RecordResult>>()
    private val supportsPause: Boolean = recorder.isProcessing()
    private val supportsResume: Boolean = recorder.isRecording()

    var meta: T? = null

    init {
        recorder.setOnRecordStopListener(this)
        recorder.setOnProcessStopListener(this)
        recorder.setOnVolumeListener(this, VolumeMeter()) // onVolumeChange
        if (lifecycle != null) {
            if (lifecycleObserver == null) {
                lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        pause()
                    }
                })
            } else {
                lifecycle.addObserver(lifecycleObserver)
            }
        }
    }

    fun addListener(listener: RecordListener<T, RecordResult>) {
        listeners += listener
    }

    fun pause() {
        // pause cancels rather than stops, so onProcessStop sees CancelProcessingException and
        // deletes the source file.
        recorder.cancel()
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun start() {
        if (meta == null) {
            throw IllegalStateException("set meta before start recorder")
        }
        setupProcessors()
        // Ends the recording at the meta's longest duration; ProcessorRecorder reads it back as "timer".
        recorder.put("timer", TimerProcessor(meta!!.maxDurationInMills))
        // If the permission is denied, the recorder is cancelled and the guide dialog is shown
        // instead of starting.
        activity.launchRecordPermission({
            startIfAvailable()
        }, {
            pause()
            activity.showRecordGuideDialog()
        })
    }

    protected open fun isAvailable(): Boolean {
        // With a playback file the raw recording goes to the source file next to it; otherwise the
        // recorder starts without an output path. The Boolean from start decides whether listeners
        // receive onStarted.
        return getSourceFile()?.let {
            recorder.start(it.absolutePath)
        } ?: recorder.start()
    }

    /**
     * 按传入的 [playbackFile] 和 [collectFile] 处理
     */
    abstract fun setupProcessors()

    fun stop() {
        recorder.stop()
    }

    /**
     * 如果 [meta.playbackFile] 不为空，返回 "source_${name}"
     */
    private fun getSourceFile(): File? {
        // For /dir/a.wav this gives /dir/source_a.wav.
        return meta?.playbackFile?.let {
            File(it.parent, "source_${it.name}")
        }
    }

    private fun startIfAvailable() {
        if (isAvailable()) {
            notifyRecordStart()
        } else {
            ScorerLogger.logDebug(TAG, "start fail recorder is not available")
        }
    }

    protected open fun notifyRecordStart() {
        listeners.forEach {
            it.onStarted(meta)
        }
        ScorerLogger.logInfo(TAG, "on record start")
    }

    override fun onVolume(volumeLevel: Double) {
        listeners.forEach { it.onVolumeChanged(volumeLevel) }
    }

    override fun onRecordStop(e: Throwable?, result: LingoRecorder.OnRecordStopListener.Result) {
        // Every listener gets onError on each record stop, with e null when recording ended
        // normally.
        listeners.forEach {
            it.onError(meta, e)
        }
        val outputFile = result.outputFilePath
        ScorerLogger.logInfo(TAG, "on record stop, output filepath: $outputFile")
        if (e != null) {
            CrashHandler.reportThrowable(e)
        }
    }

    override fun onProcessStop(e: Throwable?, results: Map<String, AudioProcessor>) {
        if (e == null) {
            ScorerLogger.logInfo(TAG, "onProcessSuccess meta = %$meta")
        } else if (e is LingoRecorder.CancelProcessingException) {
            ScorerLogger.logInfo(TAG, "onProcessCancel meta = %$meta")
        } else {
            ScorerLogger.logError(TAG, e, "onProcessError meta = %$meta")
        }
        // The source file is deleted after success or cancellation and kept after any other
        // processing error.
        if (e == null || e is LingoRecorder.CancelProcessingException) {
            getSourceFile()?.delete()
        }
    }

}
