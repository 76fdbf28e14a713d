/*
 * Serializes the logging SDK's work onto one dedicated HandlerThread: public calls pass message
 * codes through a single-thread executor to the Handler, and handleMessage handles native init,
 * log writes, uploads, deletes and shutdown one message at a time. Uploads come in two forms, a
 * one-off proactive upload (1002) and a repeating heartbeat (1003) that reschedules itself each
 * time it fires. When TaskTracker is not idle, an upload is deferred by registering
 * uploadRunnable, which later posts 1004. Code 1000 sets apiHandler's isEnabled, which the
 * heartbeat path checks, and on success starts both upload paths.
 */
package com.liulishuo.thanossdk

import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.liulishuo.thanossdk.api.apiHandler
import com.liulishuo.thanossdk.network.ThanosNetwork
import com.liulishuo.thanossdk.thanosnative.ThanosNative
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class ThanosHandler(private val config: SdkConfig, private val network: ThanosNetwork) : Handler.Callback {

  private val tag = "ThanosHandler"
  /**
   * Started at construction, so the lazily created Handler below can bind to its looper.
   */
  private val handlerThread = HandlerThread("thanos-${hashCode()}").apply { start() }
  private val mHandler: Handler by lazy { Handler(handlerThread.looper, this) }
  private val mExecutorService: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

  fun postBytesBlock(bytesBlock: () -> ByteArray?) {
    // Sending from the executor keeps the caller from blocking. Its single thread keeps the
    // messages in the order of the calls.
    mExecutorService.execute {
      val msg = createMessage(1001, bytesBlock)
      mHandler.sendMessage(msg)
    }
  }

  fun startUploadTimer() {
    // Either stop flag disables the heartbeat entirely.
    if (config[needStop] || config[needStopHeartbeat]) return

    apiHandler?.run {
      if (isInitialized()) {
        uploadLogFileByTimerNoVerify()
      }
    }
  }

  /**
   * Clears its own registration before posting 1004, so the retry does not stay registered.
   */
  private val uploadRunnable = Runnable {
    TaskTracker.setCallback(null)
    postMessage(1004)
  }

  fun requestProactiveUpload(delay: Boolean) {
    if (config[needStop]) return

    apiHandler?.run {
      if (isInitialized()) {
        uploadLogFileProactiveNoVerify(delay)
      }
    }
  }

  private fun createMessage(what: Int, obj: Any? = null): Message {
    val msg = mHandler.obtainMessage(what)
    msg.obj = obj
    return msg
  }

  /**
   * quitSafely, available from API 18, still handles messages already due; older versions fall
   * back to quit, which drops every pending message.
   */
  private fun quitThread() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      handlerThread.quitSafely()
    } else {
      handlerThread.quit()
    }
  }

  fun postMessage(what: Int, obj: Any? = null) {
    mExecutorService.execute {
      val msg = createMessage(what, obj)
      mHandler.sendMessage(msg)
    }
  }

  private fun sendMessageDelayedWithSeconds(what: Int, delaySecond: Long) {
    ThanosSelfLog.verbose(tag) {
      "sendMessageDelayedWithSeconds is called, msg what = $what, delaySecond = $delaySecond"
    }
    mExecutorService.execute {
      val msg = createMessage(what)
      // Seconds become milliseconds here, e.g. a delay of 5 is sent 5,000 ms later.
      mHandler.sendMessageDelayed(msg, delaySecond * 1_000)
    }
  }

  private fun uploadLogFileByTimerNoVerify() {
    // heartbeatInterval is passed on as a count of seconds.
    val delayMillisTime = config[heartbeatInterval].toLong()
    ThanosSelfLog.verbose(tag) {
      "uploadLogFileByTimerNoVerify is called, heartbeatInterval = $delayMillisTime"
    }
    sendMessageDelayedWithSeconds(1003, delayMillisTime)
  }

  private fun uploadLogFileProactiveNoVerify(delay: Boolean) {
    // A delayed request waits 5 seconds; otherwise it is queued at once.
    val delayTime = if (delay) 5L else 0L
    ThanosSelfLog.verbose(tag) {
      "uploadLogFileProactiveNoVerify is called, delayTime = $delayTime"
    }
    sendMessageDelayedWithSeconds(1002, delayTime)
  }

  override fun handleMessage(msg: Message): Boolean {
    ThanosSelfLog.verbose(tag) { "handleMessage is called, msg what = ${msg?.what}" }
    when(msg?.what) {
      // init, obj is a (dirPath, maxFileSize) pair
      1000 -> {
        val pair = msg.obj as Pair<*, *>
        val dirPath = pair.first as String?

        /* init native thanos, we need to ensure:
         * 1. log dir path is valid
         * 2. log dir usable space is greater than 100MB
         */
        val result = try {
          // The threshold is 100 × 1024 × 1024 = 104,857,600 bytes; init counts as successful only
          // when the native call returns 0, and any exception counts as failure.
          if (dirPath != null && File(dirPath).exists() && File(dirPath).usableSpace > 100L * 1024 * 1024) {
            ThanosNative.thanosInit(dirPath, (pair.second as Int), config[logFileValidTimeInterval].toInt()) == 0
          } else {
            false
          }
        } catch (ex: Exception) {
          false
        }

        // On success, a 5-second proactive upload and the first heartbeat are queued.
        apiHandler?.isEnabled = result
        ThanosSelfLog.verbose(tag) { "thanos init result = $result, dirPath = $dirPath" }

        apiHandler?.run {
          if (isEnabled) {
            requestProactiveUpload(true)
            uploadLogFileByTimerNoVerify()
          }
        }
      }

      // write the bytes produced by the posted block
      1001 -> {
        (msg.obj as () -> ByteArray?)()?.let {
          ThanosNative.writeMessageData(it, it.size)
        }
      }

      // proactive upload
      1002 -> {
        if (!config[needStop]) {
          apiHandler?.run {
            if (isInitialized()) {
              TaskTracker.run {
                if (isIdle()) {
                  // Removing queued 1002 and 1004 messages stops duplicate uploads, while pending
                  // heartbeats stay scheduled.
                  mHandler.removeMessages(1002)
                  mHandler.removeMessages(1004)
                  network.notifyUploadListeners()
                } else {
                  ThanosSelfLog.verbose(tag) { "delay upload once" }
                  // While the tracker is busy, the upload is deferred to uploadRunnable instead of
                  // being dropped.
                  setCallback(uploadRunnable)
                }
              }
            }
          }
        }
      }

      // timed upload, or a delayed upload retried once the tracker is idle
      1003, 1004 -> {
        if (!config[needStop] && !config[needStopHeartbeat]) {
          apiHandler?.run {
            if (isEnabled && isInitialized()) {
              TaskTracker.run {
                if (isIdle()) {
                  // drop pending timed uploads and schedule the next turn
                  mHandler.removeMessages(1004)
                  mHandler.removeMessages(1003)
                  // Scheduling the next heartbeat before notifying keeps the timer running even if
                  // a listener throws.
                  uploadLogFileByTimerNoVerify()
                  network.notifyUploadListeners()
                } else {
                  ThanosSelfLog.verbose(tag) { "delay upload once" }
                  setCallback(uploadRunnable)
                }
              }
            }
          }
        }
      }

      // destroy native thanos and stop the handler thread
      1005 -> {
        ThanosNative.destroy()
        quitThread()
      }

      // delete all log files
      1007 -> {
        ThanosNative.deleteAllLogFile()
      }

      // delete a single log file, obj is its path
      1006 -> {
        ThanosNative.deleteLogFile(msg.obj as String)
      }

      2000 -> {
        ThanosNative.simulateGoodFetchLogFile()
      }

      2001 -> {
        ThanosNative.simulateBadFetchLogFile()
      }
    }
    // Returning false lets the Handler also run its own handleMessage, which a plain Handler
    // leaves empty.
    return false
  }

  companion object
}
