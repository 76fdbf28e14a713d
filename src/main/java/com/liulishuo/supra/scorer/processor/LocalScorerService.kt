/*
 * A bound service that turns each binder call into work on a per-session HandlerThread.
 * startSession builds the session and waits for its start task, and processAudio turns
 * little-endian 16-bit PCM bytes into samples and queues them. getResult blocks until the end task
 * has run, and endSession queues the release and stops the thread. Sessions are kept in one shared
 * table keyed by an increasing id, so every other call needs an id that startSession returned.
 * Unknown ids give -1, null or false instead of failing.
 */
package com.liulishuo.supra.scorer.processor

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import com.liulishuo.asset.delite.DS3Initializer
import com.liulishuo.lingoscorer.LingoScorer
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.ProgressScorer
import com.liulishuo.supra.scorer.AudioProcessorService
import com.liulishuo.supra.scorer.ScorerLogger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref

/**
 * The scorer behind [AudioProcessorService]: each session runs one scorer task, and in real-time
 * mode the speech detector, on a thread of its own, fed with the audio that
 * [LocalScorerServiceProcessor] sends under the session id that startSession returned.
 */
class LocalScorerService : Service() {

    /**
     * What the tasks need from one session: its scorer, its progress listener (null when real-time
     * mode is off) and the looper their work runs on.
     */
    interface ProcessorDelegate {
        fun scorer(): LingoScorer?
        fun listener(): ProgressScorer?
        fun getLooper(): Looper
    }

    /**
     * Packs the bundle that startSession reads back: the serializable builder and the real-time
     * flag, under the same two keys it reads.
     */
    object ServiceArgsBuilder {
        internal const val KEY_BUILDER = "scorer_builder"
        internal const val KEY_REALTIME = "realtime_enabled"

        fun build(builder: LingoScorerBuilder, realtimeEnabled: Boolean): Bundle {
            return Bundle().apply {
                putSerializable(KEY_BUILDER, builder)
                putBoolean(KEY_REALTIME, realtimeEnabled)
            }
        }
    }

    /**
     * The thread is started and the scorer built in the constructor, so both exist before any task
     * is posted. Only real-time sessions get a ProgressScorer, with thresholds 5 and 2.8.
     */
    private class SessionDelegate(builder: LingoScorerBuilder, realtimeEnabled: Boolean) : ProcessorDelegate {
        private val thread = HandlerThread("LocalScorerSession").apply { start() }
        private val scorer = builder.create()
        private val listener = if (realtimeEnabled) {
            ProgressScorer().apply {
                setUpperThreshold(5f)
                setLowerThreshold(2.8f)
            }
        } else null

        override fun scorer() = scorer
        override fun listener() = listener
        override fun getLooper(): Looper = thread.looper
    }

    private fun ProcessorDelegate.post(task: () -> Unit) {
        ProcessorDelegateHandler(this).invoke().post(task)
    }

    // The release runs on the session's thread, which ends once it has run the tasks posted before.
    private fun ProcessorDelegate.release() {
        post(ReleaseScoreTask(this))
        getLooper().quitSafely()
    }

    private val sessions by lazy(LocalAudioProcessorServiceImplHolders)
    private val lastSession = AtomicLong()

    private val binder = object : AudioProcessorService.Stub() {
        override fun startSession(bundle: Bundle?): Long {
            // The class loader must be set before the serializable is read, or the builder class
            // may not be found when the bundle is unparceled.
            bundle?.classLoader = LingoScorerBuilder::class.java.classLoader
            val builder = bundle?.getSerializable(ServiceArgsBuilder.KEY_BUILDER) as? LingoScorerBuilder
                ?: return -1L
            // Returns -1 when DS3Initializer.init returns false; no session thread is created
            // then.
            if (!DS3Initializer.init(this@LocalScorerService)) {
                return -1L
            }
            val delegate = SessionDelegate(builder, bundle.getBoolean(ServiceArgsBuilder.KEY_REALTIME))
            // The binder thread blocks until the start task has run. error is written on the
            // session thread and read here only after await, and the latch orders the two.
            val started = CountDownLatch(1)
            var error: Throwable? = null
            delegate.post {
                runCatching(StartScoreTask(delegate)).onFailure { error = it }
                started.countDown()
            }
            started.await()
            // A failed delegate is released and never stored, and lastSession is not incremented,
            // so no id is used up.
            error?.let {
                ScorerLogger.logError(TAG, it, "start session fail")
                delegate.release()
                return -1L
            }
            // Ids start at 1 and only grow, so -1 never names a session.
            return lastSession.incrementAndGet().also { sessions[it] = delegate }
        }

        override fun processAudio(audio: ByteArray, length: Int, sessionId: Long): Int {
            // length counts bytes, and audio must hold at least that many. An odd length drops the
            // last byte: 321 bytes give 160 samples.
            val delegate = sessions[sessionId] ?: return -1
            // A new array for each chunk: the task reads it later, on the session's thread.
            val samples = ShortArray(length / 2)
            ByteBuffer.wrap(audio, 0, length).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples)
            // Returns 0 once the chunk is queued; a failing FlowAudioTask is only logged on the
            // session thread.
            delegate.post {
                runCatching(FlowAudioTask(delegate, samples, samples.size))
                    .onFailure { ScorerLogger.logError(TAG, it, "process audio fail, session: $sessionId") }
            }
            return 0
        }

        // False for an unknown session and for one started without real-time mode, since its
        // listener is null.
        override fun isReady(sessionId: Long): Boolean {
            return sessions[sessionId]?.listener()?.isSpeechDetected() ?: false
        }

        override fun getResult(sessionId: Long): ByteArray? {
            val delegate = sessions[sessionId] ?: return null
            // EndScoreTask fills report on the session thread. The latch goes both to the task and
            // to the failure handler, and report.element stays null if nothing sets it.
            val report = Ref.ObjectRef<ByteArray?>()
            val latch = CountDownLatch(1)
            delegate.post {
                runCatching(EndScoreTask(report, delegate, latch)).onFailure(EndScoreErrorHandler(latch))
            }
            latch.await()
            return report.element
        }

        // Removing before release stops later calls with this id from reaching a released session;
        // an unknown id does nothing.
        override fun endSession(sessionId: Long) {
            sessions.remove(sessionId)?.release()
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Ends the sessions still open, so their threads quit along with the service.
     */
    override fun onDestroy() {
        super.onDestroy()
        sessions.keys.forEach { binder.endSession(it) }
    }

    companion object {
        private const val TAG = "LocalScorerService"
    }
}
