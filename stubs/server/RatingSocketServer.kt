// Stand-in for the online speech-rating service that the online PCM processors stream to over a
// WebSocket (a server that can't be had here): one small WebSocket server on 127.0.0.1 and a free
// port. A session is the meta text the client sends first, then 16 kHz 16-bit mono PCM in binary
// messages, then the binary end marker "EOS". Each second of audio is answered with the rating of
// that segment (a JSON object: its index and length, how much of it is voiced, a score from that
// share); after the end marker the rest is answered the same way, then "done".
package server

import com.google.gson.JsonObject
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt

object RatingSocketServer {
  private var server: WebSocketServer? = null

  /** Starts the server once (later calls return the same address) and returns its ws:// URL. */
  @Synchronized
  fun start(): String {
    server?.let { return url(it) }
    val started = CountDownLatch(1)
    val socketServer = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
      override fun onStart() {
        started.countDown()
      }

      override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
        conn.setAttachment(RatingSession())
      }

      // The session's meta: the stand-in rates the audio alone.
      override fun onMessage(conn: WebSocket, message: String) {}

      override fun onMessage(conn: WebSocket, message: ByteBuffer) {
        val bytes = ByteArray(message.remaining()).also { message.get(it) }
        val session = conn.getAttachment<RatingSession>()
        if (String(bytes) == "EOS") {
          session.rest()?.let { conn.send(it) }
          conn.send("done")
        } else {
          session.add(bytes).forEach { conn.send(it) }
        }
      }

      override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {}

      override fun onError(conn: WebSocket?, ex: Exception) {}
    }
    socketServer.isReuseAddr = true
    socketServer.setDaemon(true)
    socketServer.start()
    started.await(5, TimeUnit.SECONDS)
    server = socketServer
    return url(socketServer)
  }

  private fun url(server: WebSocketServer) = "ws://127.0.0.1:${server.port}/rating"
}

private class RatingSession {
  private val audio = ByteArrayOutputStream()
  private var index = 0

  /** The ratings of the seconds of audio that this chunk completes. */
  fun add(bytes: ByteArray): List<String> {
    audio.write(bytes)
    val ratings = mutableListOf<String>()
    while (audio.size() >= SEGMENT_BYTES) {
      val all = audio.toByteArray()
      ratings += rate(all.copyOf(SEGMENT_BYTES))
      audio.reset()
      audio.write(all, SEGMENT_BYTES, all.size - SEGMENT_BYTES)
    }
    return ratings
  }

  /** The rating of the audio after the last whole second, if any. */
  fun rest(): String? = audio.toByteArray().takeIf { it.isNotEmpty() }?.let { audio.reset(); rate(it) }

  private fun rate(segment: ByteArray): String {
    val samples = ByteBuffer.wrap(segment).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
    val frames = samples.remaining() / FRAME
    var voiced = 0
    for (f in 0 until frames) {
      var sum = 0.0
      for (i in 0 until FRAME) {
        val s = samples.get(f * FRAME + i).toDouble()
        sum += s * s
      }
      if (sqrt(sum / FRAME) >= VOICED_RMS) voiced++
    }
    return JsonObject().apply {
      addProperty("segment", index++)
      addProperty("durationMillis", segment.size / 32)
      addProperty("voicedMillis", voiced * 20)
      addProperty("score", if (frames == 0) 0 else voiced * 100 / frames)
    }.toString()
  }

  companion object {
    private const val SEGMENT_BYTES = 32000 // one second
    private const val FRAME = 320 // 20 ms
    private const val VOICED_RMS = 300.0
  }
}
