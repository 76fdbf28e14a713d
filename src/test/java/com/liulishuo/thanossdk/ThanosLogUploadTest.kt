package com.liulishuo.thanossdk

import android.app.Application
import android.content.Context
import com.liulishuo.log.LogFacade
import com.liulishuo.thanossdk.api.apiHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Base64
import java.util.Collections
import okhttp3.OkHttpClient
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import thanos.ClientLog
import thanos.Thanos

/**
 * App logging: a line logged through LogFacade is kept in the Thanos log store and uploaded when
 * the app goes to the background.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (another instrumentation, so fresh statics): Thanos is set up once a process,
// and the tests that start MainApplication set it up for the stand-in server.
@Config(application = Application::class, instrumentedPackages = ["com.liulishuo.thanossdk"])
class ThanosLogUploadTest {

  private class Upload(val authorization: String?, val body: ByteArray)

  private val uploads = Collections.synchronizedList(mutableListOf<Upload>())
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
  private val base = "http://127.0.0.1:${server.address.port}"

  init {
    server.createContext("/") { exchange ->
      val body = exchange.requestBody.readBytes()
      val reply = when (exchange.requestURI.path) {
        "/config/v2" -> """{"host": "$base", "heartbeatInterval": 60}"""
        "/upload" -> {
          uploads += Upload(exchange.requestHeaders.getFirst("Authorization"), body)
          "{}"
        }
        else -> null
      }
      val bytes = reply?.toByteArray() ?: ByteArray(0)
      exchange.sendResponseHeaders(if (reply == null) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
      if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
      exchange.close()
    }
    server.start()
  }

  @After
  fun stop() = server.stop(0)

  private fun waitFor(what: String, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition()) {
      assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
      Thread.sleep(20)
    }
  }

  /** The ClientLog records of a multipart upload, whose one part is a length-delimited stream. */
  private fun clientLogs(upload: Upload): List<ClientLog> {
    val text = String(upload.body, Charsets.ISO_8859_1)
    val start = text.indexOf("\r\n\r\n") + 4
    val end = text.lastIndexOf("\r\n--", text.lastIndexOf("--") - 1)
    val stream = Buffer().write(upload.body.copyOfRange(start, end))
    val logs = mutableListOf<ClientLog>()
    while (!stream.exhausted()) {
      var size = 0
      var shift = 0
      do {
        val b = stream.readByte().toInt()
        size = size or ((b and 0x7f) shl shift)
        shift += 7
      } while (b and 0x80 != 0)
      val record = Thanos.ADAPTER.decode(stream.readByteArray(size.toLong()))
      if (record.message_name == "ClientLog") logs += ClientLog.ADAPTER.decode(record.message_bytes)
    }
    return logs
  }

  @Test
  fun loggedLineIsStoredAndUploadedInTheBackground() {
    val app = RuntimeEnvironment.getApplication()
    app.getSharedPreferences("thanosConfig", Context.MODE_PRIVATE).edit().putString("host", base).commit()

    val switch = LogFacade.init(app, "supra", "device-1", "secret", OkHttpClient.Builder(), false)
    waitFor("the log store") { apiHandler?.isInitialized() == true }
    LogFacade.info("Lesson", "start", "opened %s", "lesson 7")
    waitFor("the record on disk") {
      app.filesDir.resolve("thanos").walk().any { it.isFile && it.name.endsWith(".thanos") && it.length() > 0 }
    }

    switch.setEnabled(false)
    waitFor("the upload") { uploads.isNotEmpty() }

    val upload = uploads.first()
    val basic = "Basic " + Base64.getEncoder().encodeToString("supra:secret".toByteArray())
    assertEquals(basic, upload.authorization)
    val log = clientLogs(upload).single { it.tag == "Lesson.start" }
    assertEquals("opened lesson 7", log.message_body)
    assertEquals(ClientLog.LogLevel.INFO, log.log_level)
    waitFor("the uploaded file to be deleted") {
      app.filesDir.resolve("thanos").walk().none { it.isFile && it.name.endsWith(".thanos") && it.length() > 0 }
    }
  }
}
