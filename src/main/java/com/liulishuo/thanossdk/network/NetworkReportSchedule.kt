/*
 * Generates network reports automatically on a dedicated HandlerThread inside a start/end time
 * window. scheduleMessage posts a message timed to the window start, with the end time in its
 * data. handleMessage re-checks that end time, postpones while requests or another report are
 * running, then starts NetworkReportHelper. For code 1000, a successful report clears the saved
 * start and end in SdkConfig.
 */
package com.liulishuo.thanossdk.network

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.TaskTracker
import com.liulishuo.thanossdk.end
import com.liulishuo.thanossdk.network.report.NetworkReportHelper
import com.liulishuo.thanossdk.start
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import com.liulishuo.thanossdk.write

class NetworkReportSchedule internal constructor(private val config: SdkConfig) :
  Handler.Callback {

  companion object {
    // 网络报表生成器通知
    @JvmStatic
    private var reportListener: ((Int) -> Unit)? =
      null
  }

  private val reportHelper =
    NetworkReportHelper()

  private val handlerThread =
    HandlerThread("thanos-" + hashCode())

  init {
        handlerThread.start()
    }

  /**
   * Lazy, so the looper is read only after init has started the thread; getLooper blocks until the
   * thread's looper is ready.
   */
  private val handler by lazy {
      Handler(handlerThread.looper, this)
  }

    /**
     * 第一次延迟时间，根据开始时间点，和现在时间，做差计算
     * 只支持一次提交一个
     */
    fun scheduleMessage(
    messageCode: Int,
    lastStartTimeMillis: Long,
    lastEndTimeMillis: Long
  ): Boolean {
        // scheduleMessage 调用多次的，要添加前做去重
        handler.removeMessages(messageCode)
        // The pending message was removed before this validation, so a call with invalid times
        // still cancels an earlier schedule for that code.
        if (lastStartTimeMillis <= 0 || lastEndTimeMillis <= 0) {
            return false
        }

        if (lastEndTimeMillis <= lastStartTimeMillis) {
            return false
        }

        // 现在的时间
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis > lastEndTimeMillis) {
            return false
        }
        val msg = Message.obtain(handler, messageCode)
        msg.data.putLong("end_time", lastEndTimeMillis)
        // Example with start 10_000 and end 20_000: now 4_000 gives a 6_000 ms delay, now 12_000
        // gives 0, and now 25_000 was already rejected above.
        val delayMillis = when {
            currentTimeMillis < lastStartTimeMillis -> {
                // 开始时间还没有到，所以算一个时间差
                lastStartTimeMillis - currentTimeMillis
            }
            else -> {
                // 开始时间已经过去了，所以直接执行
                0L
            }
        }
        handler.sendMessageDelayed(msg, delayMillis)
        return true
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only codes 1000 and 1001 make a report; any other code falls through and returns false.
        if (msg?.what == 1000 || msg?.what == 1001) {
            val endTimeMillis = msg.data.getLong("end_time")
            // 当前时间超过结束时间，不再生成报表
            if (System.currentTimeMillis() > endTimeMillis) {
                ThanosSelfLog.debug("NetworkReport") { "time is miss, not need make report" }
                return false
            }
            // 有请求在执行中
            if (!TaskTracker.isIdle()) {
                // 要延迟执行
                handler.sendMessageDelayed(Message.obtain(msg), 5_000)
                ThanosSelfLog.debug("NetworkReport") { "has request running, delay 5 millis" }
                return false
            }
            // Each retry posts a copy of msg, because the original is recycled after dispatch. The
            // copy keeps end_time, so a retry that lands past the window end is dropped by the
            // check above. A busy request queue retries after 5 seconds, a running report after 15
            // minutes.
            if (reportHelper.isReporting()) {
                // 要延迟执行
                handler.sendMessageDelayed(Message.obtain(msg), 15 * 60_000)
                ThanosSelfLog.debug("NetworkReport") { "has report make running, delay 1/2 gap time" }
                return false
            }
            ThanosSelfLog.debug("NetworkReport") { "begin auto make report" }
            // 自动生成报表文件
            // 成功之后清空原来旧的开始，结束时间
            reportHelper.startReport(reportListener, null, {
                ThanosSelfLog.debug("NetworkReport") { "make report success" }
                // 清空旧数据
                if (msg.what == 1000) {
                    // Only code 1000 clears the stored window; code 1001 leaves it untouched.
                    config.edit {
                        write(start, 0L)
                        write(end, 0L)
                    }
                }
            }, false)
        }
        return false
    }
}
