// Stand-in for the maker's download library OkDownload (absent): a task downloads one URL into a
// file of a folder through OkHttp on a background thread and reports to its listener on the main
// thread, as the library does. Only the members the app calls.
package com.liulishuo.okdownload

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

class DownloadTask private constructor(
    val url: String,
    /** The file the download is written to. */
    val file: File?,
    private val minIntervalMillisCallbackProcess: Int,
    private val passIfAlreadyCompleted: Boolean
) {

    /** Starts the download in the background; the listener hears of it on the main thread. */
    fun enqueue(listener: DownloadListener1) {
        executor.execute {
            val model = Listener1Assist.Listener1Model()
            post { listener.taskStart(this, model) }
            val error = try {
                download(listener)
                null
            } catch (e: Exception) {
                e
            }
            post { listener.taskEnd(this, if (error == null) EndCause.COMPLETED else EndCause.ERROR, error, model) }
        }
    }

    private fun download(listener: DownloadListener1) {
        val target = file ?: throw IOException("no file for $url")
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("no body for $url")
            val total = body.contentLength()
            post { listener.connected(this, 1, 0, total) }
            // A file of the whole length is taken as an earlier complete download of the same URL.
            if (passIfAlreadyCompleted && total > 0 && target.length() == total) return
            target.parentFile?.mkdirs()
            var current = 0L
            var reported = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        val now = SystemClock.uptimeMillis()
                        if (now - reported >= minIntervalMillisCallbackProcess) {
                            reported = now
                            val offset = current
                            post { listener.progress(this, offset, total) }
                        }
                    }
                }
            }
            val offset = current
            post { listener.progress(this, offset, total) }
        }
    }

    class Builder(private val url: String, private val parentPath: Uri) {
        private var filename: String? = null
        private var minIntervalMillisCallbackProcess = 0
        private var passIfAlreadyCompleted = false

        fun setFilename(filename: String?) = apply { this.filename = filename }

        fun setMinIntervalMillisCallbackProcess(millis: Int) = apply { minIntervalMillisCallbackProcess = millis }

        fun setPassIfAlreadyCompleted(pass: Boolean) = apply { passIfAlreadyCompleted = pass }

        fun build(): DownloadTask {
            val name = filename ?: Uri.parse(url).lastPathSegment
            val file = parentPath.path?.let { folder -> name?.let { File(folder, it) } }
            return DownloadTask(url, file, minIntervalMillisCallbackProcess, passIfAlreadyCompleted)
        }
    }

    private companion object {
        val client = OkHttpClient()
        val executor = Executors.newCachedThreadPool { Thread(it, "okdownload").apply { isDaemon = true } }
        val main = Handler(Looper.getMainLooper())

        fun post(action: () -> Unit) {
            main.post(action)
        }
    }
}
