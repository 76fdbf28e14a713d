/*
 * Records audio into a fixed WAV file in the temporary cache directory using one LingoRecorder. A
 * TimerProcessor registered at construction caps each take. startRecord installs a stop listener
 * and starts recording; stopRecord, the timer or an error ends the take. The listener then reports
 * the path and duration, or the error, to the caller and updates filePath. Calling startRecord
 * while a take is running stops that take instead of starting another.
 */
package com.liulishuo.alix.recorder

import android.util.Log
import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.storage.CacheDirs
import com.liulishuo.engzo.lingorecorder.LingoRecorder
import com.liulishuo.engzo.lingorecorder.processor.TimerProcessor
import java.io.File

class AudioRecorderHelper {

  private val tag = "AudioRecorderHelper"
  private val timerKey = "timer"
  private var recorder: LingoRecorder? = LingoRecorder()
  private var filePath: String? = null

  init {
    // 5000 matches the five-second cap described on startRecord.
    recorder?.put(timerKey, TimerProcessor(5000))
  }

  /**
   * 启动录音，最大持续时长是5秒
   */
  fun startRecord(completeCallback: RecordCallback) {
    AlixLogger.trackPairs(tag, "startRecord")
    // Already recording: the current take is stopped and the new completeCallback is never used;
    // the earlier take's listener reports the result.
    if (recorder?.isRecording() == true) {
      stopRecord()
      AlixLogger.trackPairs(tag, "startRecord_isRecording")
      Log.e(tag, "start recorder when recorder is recording")
    } else {
      // The same path is used every time, so each take overwrites the previous file.
      val path = CacheDirs.TMP + File.separator + "record.wav"
      // Each start installs a new listener, so only the latest completeCallback hears the result.
      recorder?.setOnRecordStopListener(object : LingoRecorder.OnRecordStopListener {
        override fun onRecordStop(throwable: Throwable?, result: LingoRecorder.OnRecordStopListener.Result) {
          if (throwable == null) {
            Log.d(tag, String.format("filePath = %s duration = %s", path, result.durationInMillis.toString()))
            AlixLogger.trackPairs(
                tag,
                "startRecord",
                kotlin.Pair("filePath", path),
                kotlin.Pair("duration", result.durationInMillis.toString()))
            // The caller is notified before filePath is updated, and the duration is narrowed to
            // Int.
            completeCallback.onSuccess(filePath = path, duration = result.durationInMillis.toInt())
            filePath = path
          } else {
            filePath = null
            AlixLogger.trackPairs(
                tag,
                "startRecord_error",
                kotlin.Pair("filePath", path),
                kotlin.Pair("error", throwable.message))
            completeCallback.onError(throwable)
          }
        }
      })
      recorder?.start(path)
    }
  }

  /**
   * 手动停止录音
   */
  fun stopRecord() {
    AlixLogger.trackPairs(tag, "stopRecord")
    // The stop listener set in startRecord delivers the outcome.
    recorder?.stop()
  }

  interface RecordCallback {
    /**
     * 录音成功
     *
     * @filePath 文件路径
     * @duration 录音时长
     */
    fun onSuccess(filePath: String, duration: Int)

    /**
     * 录音失败
     */
    fun onError(throwable: Throwable?)
  }
}
