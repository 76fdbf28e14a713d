/*
 * Runs scoring in a bound service: start binds to LocalScorerService, blocks up to 5 s on a latch
 * that onServiceConnected releases, then opens a session whose id is passed to every later remote
 * call. flow pushes audio chunks, needExit polls whether the session is ready, end fetches the
 * result into the inherited result field, and release ends the session and unbinds. The connection
 * callbacks, start and release share the bound, released, remoteScorer and session fields, so a
 * release that happens while a bind is pending is handled by unbinding as soon as the connection
 * arrives.
 */
package com.liulishuo.supra.scorer.processor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.liulishuo.lingoscorer.EndException
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.lingoscorer.StartScoreException
import com.liulishuo.supra.center.crash.CrashHandler
import com.liulishuo.supra.scorer.AudioProcessorService
import com.liulishuo.supra.scorer.ScorerLogger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class LocalScorerServiceProcessor(
    private val context: Context,
    private val scorerBuilder: LingoScorerBuilder,
    realtimeEnabled: Boolean
) : AbstractScorer(realtimeEnabled) {
    /**
     * Set only when a connection arrives without a prior release and cleared on disconnect; calls
     * through it are skipped or fail while it is null.
     */
    private var remoteScorer: AudioProcessorService? = null
    private var bound = false
    private var startTime = 0L
    /**
     * -1 means no open session; start throws when startSession returns a negative id or when no
     * service is connected.
     */
    private var session: Long = -1L
    private var released = false
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            val elapsed = System.currentTimeMillis() - startTime
            ScorerLogger.logInfo(TAG, "onServiceConnected cost $elapsed ms")
            // 5000 ms matches the wait in start, so a slower connection means start has already
            // thrown TimeoutException; the delay is reported but the connection is still handled.
            if (elapsed > 5000) {
                CrashHandler.reportThrowable(TimeoutException("onServiceConnected cost $elapsed ms"))
            }
            bound = true
            try {
                // the processor was released while binding, so drop the connection right away
                if (released) {
                    context.unbindService(this)
                    bound = false
                } else {
                    remoteScorer = AudioProcessorService.Stub.asInterface(service)
                }
            } catch (e: Exception) {
                ScorerLogger.logError(TAG, e, "unbind recreated service error")
            } finally {
                // Counted down in finally so start wakes up even when unbinding throws.
                bindLatch.countDown()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            bound = false
            remoteScorer = null
            session = -1L
        }
    }
    private lateinit var bindLatch: CountDownLatch

    override fun flow(data: ByteArray, sampleNum: Int) {
        try {
            // A null remoteScorer gives null, which is not 0, so a missing service is logged as a
            // failed flow just like a non-zero return; no error reaches the caller.
            if (remoteScorer?.processAudio(data, sampleNum, session) != 0) {
                throw IllegalArgumentException("fail to flow audio")
            }
        } catch (e: Throwable) {
            ScorerLogger.logError(TAG, e, "flow error")
        }
    }

    override fun needExit(): Boolean {
        var speechDetected = false
        try {
            speechDetected = remoteScorer?.isReady(session) ?: false
        } catch (e: RemoteException) {
            ScorerLogger.logError(TAG, e, "needExit error")
            // A failed remote call counts as ready, so the caller stops instead of polling a dead
            // service.
            speechDetected = true
        }
        this.speechDetected = speechDetected
        return this.speechDetected
    }

    override fun end() {
        ScorerLogger.logInfo(TAG, "scorer service process end, session: $session")
        // Without a connected service end throws EndException rather than leaving result unset.
        result = remoteScorer?.getResult(session) ?: throw EndException(0, "scorer error")
    }

    override fun release() {
        try {
            ScorerLogger.logInfo(TAG, "scorer service process release, session: $session")
            // Set before anything else so a connection that still arrives after release unbinds
            // itself.
            released = true
            remoteScorer?.endSession(session)
            if (bound) {
                bound = false
                context.unbindService(connection)
            }
        } catch (e: Exception) {
            ScorerLogger.logError(TAG, e, "release error")
        }
    }

    override fun start() {
        // A fresh latch for each start, since a CountDownLatch cannot be reset; it must exist
        // before bindService because the callback counts it down.
        bindLatch = CountDownLatch(1)
        released = false
        val intent = Intent(context, LocalScorerService::class.java)
        startTime = System.currentTimeMillis()
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        if (!bindLatch.await(5000L, TimeUnit.MILLISECONDS)) {
            throw TimeoutException("bind service timeout")
        }
        session = remoteScorer?.startSession(
            LocalScorerService.ServiceArgsBuilder.build(
                scorerBuilder,
                realtimeEnabled
            )
        ) ?: -1L
        if (session < 0) {
            throw StartScoreException("start scorer fail ret = $session")
        }
    }

    companion object {
        private const val TAG = "LocalScorerServiceProcessor"
    }
}
