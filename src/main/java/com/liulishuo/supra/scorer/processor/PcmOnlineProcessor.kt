/*
 * Streams recorded audio to a WebSocket scoring server and collects the server's reply frames into
 * messageBuilder. start connects and then sends param as the first text frame. flow sends each
 * audio buffer as binary frames, raw or Speex-encoded, and end sends the end marker or throws the
 * stored error. The listener routes data frames into messageBuilder until a "done" payload calls
 * onDone and cleanup. After connecting, a heartbeat pings every five seconds and tears the
 * connection down when pongs stop.
 */
package com.liulishuo.supra.scorer.processor

import com.liulishuo.engzo.lingorecorder.processor.AudioProcessor
import com.liulishuo.speex.SpeexEncoder
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.scorer.ScorerLogger
import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketAdapter
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketOpcode
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Timed
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONObject

open class PcmOnlineProcessor(
    private val url: String,
    private val param: String,
    private val processDone: (reportStr: String) -> Unit
) : AudioProcessor {

    private inner class SocketListener : WebSocketAdapter() {
        override fun onTextFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onTextFrame(websocket, frame)
        }


        override fun onConnected(webSocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
            super.onConnected(webSocket, headers)

            ScorerLogger.logVerbose(TAG, "adapter onConnected")
            startHeartBeat()
            // Releases connect, which waits on this latch after each connection attempt.
            connectLatch?.countDown()
        }

        override fun onFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onFrame(websocket, frame)
            ScorerLogger.logVerbose(
                TAG,
                "onFrame: Fin: " + frame?.getFin() + ", opcode: " + frame?.getOpcode() + ", payload: " + frame?.getPayload()
            )
            // Binary frames are skipped here because onBinaryFrame dispatches them, so each is
            // handled once. Ping, pong and close frames still reach dispatchFrame, but their
            // opcodes append nothing.
            frame?.takeUnless { it.isBinaryFrame() }?.let {
                dispatchFrame(String(it.getPayload() ?: byteArrayOf()), it.getFin(), it.getOpcode())
            }
        }

        override fun onBinaryFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onBinaryFrame(websocket, frame)
            ScorerLogger.logVerbose(
                TAG,
                "onBinaryFrame: Fin: " + frame?.getFin() + ", opcode: " + frame?.getOpcode() + ", payload: " + frame?.getPayload()
            )
            frame?.let {
                dispatchFrame(String(it.getPayload() ?: byteArrayOf()), it.getFin(), it.getOpcode())
            }
        }

        /**
         * A payload equal to "done", in any letter case, finishes the session: onDone runs, then
         * cleanup disconnects. Any other payload goes to appendBinaryFrame when fin is false, and
         * to appendTextFrame when fin is true or unknown, so a subclass can tell an unfinished
         * part from a message's final frame.
         */
        private fun dispatchFrame(payload: String, fin: Boolean?, opcode: Int?) {
            if (!payload.equals("done", ignoreCase = true)) {
                if (fin == false) {
                    appendBinaryFrame(payload, opcode)
                } else {
                    appendTextFrame(payload, opcode)
                }
                ScorerLogger.logVerbose(
                    TAG,
                    "received frame: Fin: " + fin + ", opcode: " + opcode
                )
            } else {
                ScorerLogger.logVerbose(
                    TAG,
                    "received frame: $payload"
                )
                onDone()
                cleanup()
            }
        }

        override fun onFrameSent(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onFrameSent(websocket, frame)
        }

        override fun onPingFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onPongFrame(websocket, frame)
            ScorerLogger.logVerbose(TAG, "adapter onPingFrame")
        }

        override fun onPongFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onPongFrame(websocket, frame)
            ScorerLogger.logVerbose(TAG, "adapter onPongFrame")
            // A pong shows the link is alive, so the heartbeat's count of unanswered pings starts
            // again.
            pingCount = 0
        }

        override fun onContinuationFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onContinuationFrame(websocket, frame)
            ScorerLogger.logVerbose(
                TAG, "onCntFrame: Fin: " + frame?.getFin()
                        + ", opcode: " + frame?.getOpcode() + ", payload: " + frame?.getPayload()
            )
        }

        override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
            super.onError(websocket, cause)
            ScorerLogger.logVerbose(TAG, "adapter onError %s", cause)
            lastError = cause
            // Drops any partly collected reply after a socket error.
            messageBuilder.clear()
        }

        override fun onConnectError(websocket: WebSocket?, exception: WebSocketException?) {
            ScorerLogger.logVerbose(TAG, "adapter onConnectError: %s", exception)
            lastError = exception
            // Stops the connect loop, and releases the latch so `connect` does not wait forever;
            // the error then ends the recording at `end`.
            running = false
            connectLatch?.countDown()
        }

        override fun onCloseFrame(websocket: WebSocket?, frame: WebSocketFrame?) {
            super.onCloseFrame(websocket, frame)
            ScorerLogger.logVerbose(TAG, "adapter onCloseFrame")
        }
    }

    class ScorerException : Exception {

        private var msg: String? = null

        val status: Int

        constructor(status: Int, cause: Throwable?) : super(cause) {
            this.status = status
            if (null != cause) {
                msg = cause.message
            }
        }

        /**
         * Formats status and msg into the exception message: status 1 and "ws connect broken" give
         * "response error status = 1 msg = ws connect broken".
         */
        constructor(status: Int, msg: String) :
                super(String.format("response error status = %d msg = %s", status, msg)) {
            this.status = status
            this.msg = msg
        }
    }

    init {
        ScorerLogger.logVerbose(TAG, "PcmOnlineScorerProcessor init url: $url, param: $param")
    }

    private val socketListener = SocketListener()
    private var webSocket: WebSocket? = null
    private var connectLatch: CountDownLatch? = null
    private var speexEncoder: SpeexEncoder? = null
    private var speexEnabled = false
    private var sampleRate = 0

    /**
     * Holds the last socket or connect error; end rethrows it wrapped in ScorerException, and a
     * successful open clears it.
     */
    private var lastError: WebSocketException? = null
    /**
     * Counts pings sent since the last pong; sendPing gives up once it reaches 3.
     */
    private var pingCount = 0
    private var heartBeat: Disposable? = null

    protected val messageBuilder = StringBuilder()

    /**
     * Written by the connect-error callback and read by the connect loop on a different thread, so
     * it is volatile.
     */
    @Volatile
    private var running = true

    private fun connect(): WebSocket {
        // The first attempt uses a 6000 ms connection timeout, and later ones use the 2000 ms
        // passed to recreate.
        val websocket = WebSocketFactory()
            .setConnectionTimeout(6000)
            .createSocket(url)
            .addListener(socketListener)
            .apply { ScorerLogger.logVerbose(TAG, "connect") }

        var newSocket = websocket
        while (running) {
            // A fresh latch for each attempt, released by onConnected or onConnectError, lets this
            // thread block until the asynchronous connect settles.
            connectLatch = CountDownLatch(1)
            newSocket.connectAsynchronously()
            connectLatch?.await()
            // A socket that is not open once the latch opens is replaced by a recreated one, since
            // a WebSocket instance connects only once.
            if (newSocket.isOpen()) {
                lastError = null
                break
            }
            newSocket = newSocket.recreate(2000)
            // Waits one second between attempts so a failing connection is not retried in a tight
            // loop. A connect error has stopped the loop, so only a socket that closed as it
            // connected is tried again.
            Thread.sleep(1000)
        }
        // When a connect error stopped the loop, this returns the socket that failed to open, and
        // end then throws the stored error.
        return newSocket
    }

    private fun cleanup() {
        // Disconnects, detaches the listener, closes the Speex encoder and stops the heartbeat;
        // this runs on "done" and on ping timeout.
        webSocket?.disconnect()
        webSocket?.clearListeners()
        webSocket = null
        if (speexEnabled) {
            speexEncoder?.close()
            speexEncoder = null
        }
        stopHeartBeat()
    }

    /**
     * Sent by end once all audio has been streamed; any reply is then handled by the listener.
     */
    private fun sendEndMarker() {
        val msg = byteArrayOf(69, 79, 83) /* b'EOS' */
        webSocket?.let {
            it.sendBinary(msg)
            ScorerLogger.logVerbose(TAG, "send end %s", String(msg))
        }
    }

    private fun startHeartBeat() {
        ScorerLogger.logVerbose(TAG, "startHeartBeat")
        // Disposes any earlier timer so a reconnect does not leave two heartbeats running.
        heartBeat?.dispose()
        pingCount = 0
        heartBeat = Observable.interval(5000, TimeUnit.MILLISECONDS)
            .timeInterval()
            .subscribeOn(SchedulerProvider.ioScheduler())
            .observeOn(SchedulerProvider.currentLooperScheduler())
            .subscribe({ sendPing(it) }, { ScorerLogger.logVerbose(TAG, "heartbeat error %s", it) })
    }

    private fun stopHeartBeat() {
        ScorerLogger.logVerbose(TAG, "stopHeartBeat")
        heartBeat?.dispose()
    }

    override fun flow(bytes: ByteArray, size: Int) {
        // Audio that arrives before a socket exists, or after cleanup has cleared it, is dropped.
        val ws = webSocket ?: return

        if (speexEnabled) {
            val asb = ByteBuffer.wrap(bytes, 0, size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .asShortBuffer()

            // Calls encodeBuffer until the sample view has nothing left and sends each result as
            // its own binary frame.
            while (asb.hasRemaining()) {
                val encodedAudio = speexEncoder?.encodeBuffer(asb) ?: continue
                ws.sendBinary(encodedAudio)
            }
        } else {
            // Sends only the first size bytes, so a 4096-byte buffer holding 1280 bytes of audio
            // sends 1280 bytes.
            ws.sendBinary(bytes.copyOf(size))
        }
    }

    override fun needExit() = false

    override fun end() {
        ScorerLogger.logVerbose(TAG, "end")
        // A stored connect or socket error takes precedence, so a failed session ends here instead
        // of sending the marker.
        lastError?.let { error -> throw ScorerException(1, error) }
        webSocket ?: throw ScorerException(1, "socket init and connect error")
        sendEndMarker()
    }

    /**
     * Runs just before cleanup when the "done" payload arrives, with the collected reply still in
     * messageBuilder.
     */
    open fun onDone() {
        throw NullPointerException()
    }

    open fun appendTextFrame(
        text: String,
        opCode: Int?
    ) {
        // Only data opcodes append; any other opcode, or null, leaves the buffer unchanged.
        when (opCode) {
            WebSocketOpcode.CONTINUATION -> {
                messageBuilder.append(text)
            }

            WebSocketOpcode.TEXT,
            WebSocketOpcode.BINARY -> {
                messageBuilder.append(text)
            }
        }
    }

    /**
     * Receives frames whose fin flag is false, so messageBuilder grows across the parts of a
     * fragmented message.
     */
    open fun appendBinaryFrame(
        text: String,
        opCode: Int?
    ) {
        when (opCode) {
            WebSocketOpcode.CONTINUATION -> {
                messageBuilder.append(text)
            }

            WebSocketOpcode.TEXT,
            WebSocketOpcode.BINARY -> {
                messageBuilder.append(text)
            }
        }
    }

    override fun release() {
        ScorerLogger.logVerbose(TAG, "release")
    }

    override fun start() {
        // Resets the error and the loop flag so the processor can start again after a failed
        // connect.
        lastError = null
        running = true

        // param must parse as a JSON object, or JSONException is thrown before any connection is
        // tried; the parsed value is only logged.
        val paramObject = JSONObject(param)
        ScorerLogger.logVerbose(TAG, "paramObject:$paramObject")

        if (speexEnabled) {
            speexEncoder = SpeexEncoder()
            speexEncoder?.initialize(sampleRate)
        }

        val content = param
        // Blocks the calling thread until the socket opens or a connect error ends the retry loop.
        webSocket = connect()
        if (webSocket != null) {
            ScorerLogger.logVerbose(TAG, "send meta %s", content)
            webSocket?.sendText(content)
        } else {
            lastError?.let { throw it }
        }
    }

    private fun sendPing(bid: Timed<Long>) {
        // With 5000 ms ticks, pings go out at 5, 10 and 15 s. If no pong has reset the count, the
        // tick at 20 s finds 3, tears the connection down and throws.
        if (pingCount >= 3) {
            ScorerLogger.logVerbose(TAG, "ping pong timeout")
            cleanup()
            throw ScorerException(1, "ws connect broken")
        }
        pingCount += 1
        webSocket?.sendPing()
        ScorerLogger.logVerbose(TAG, "sendPing, pingCount:" + pingCount)
    }

    companion object {
        private const val TAG = "PcmOnlineProcessor"
    }
}
