/*
 * Hosts the Alix web view and serves the page's voice-rating requests. startVoiceRate builds a
 * ScoreRecorder whose PCM processor streams audio to the given socket and passes each processed
 * message to the page's rate callback. RecordStopCallback then reports either the error callback
 * or the complete callback with the playback file and timestamp. Only one recorder is kept: a new
 * request pauses and detaches the old one. onSaveInstanceState writes a marker that makes onCreate
 * run AlixContext.init again on restore.
 */
package com.liulishuo.supra.web.alix

import android.os.Bundle
import androidx.annotation.Keep
import com.liulishuo.alix.VoiceRateController
import com.liulishuo.alix.internal.WebViewActivity
import com.liulishuo.alix.model.StartVoiceRateParamsModel
import com.liulishuo.lingoscorer.LingoScorerBuilder
import com.liulishuo.supra.scorer.processor.SegmentPcmOnlineProcessor
import com.liulishuo.supra.scorer.recorder.RecordListener
import com.liulishuo.supra.scorer.recorder.RecordMeta
import com.liulishuo.supra.scorer.recorder.RecordResult
import com.liulishuo.supra.scorer.recorder.ScoreRecorder
import com.liulishuo.supra.web.WebLog
import com.squareup.moshi.JsonClass
import org.json.JSONObject
import java.io.File
import java.util.UUID

class AlixWebViewActivity : WebViewActivity() {
  private var recorder: ScoreRecorder<AlixRecordMeta>? = null

  override fun createBridgeDelegate() = HandlerDelegate()

  override fun onCreate(savedInstanceState: Bundle?) {
    WebLog.logDebug("AlixWebViewActivity", "onCreate")
    // Restored from a saved state: initialise Alix again.
    if (savedInstanceState?.getString("save_instance_state") == "1000") {
      AlixContext.init(getApplication())
    }
    super.onCreate(savedInstanceState)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Errors from tearing down the web view are swallowed; loading about:blank first replaces the
    // page before the view's children are removed and it is destroyed.
    kotlin.runCatching {
      getWebView()?.let {
        it.loadUrl("about:blank")
      }
      getWebView()?.removeAllViewsInLayout()
      getWebView()?.destroy()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putString("save_instance_state", "1000")
  }

  inner class HandlerDelegate : VoiceRateController {
    override fun startVoiceRate(param: StartVoiceRateParamsModel, callback: VoiceRateController.VoiceRateLogger) {
      // If complete, rate, error or socket is null the request is dropped and the current recorder
      // is left untouched.
      val complete = param.complete ?: return
      val rateJs = param.rate ?: return
      val error = param.error ?: return
      val socket = param.socket ?: return
      // 3000L and true fill maxRecordDurationInSec and shouldAutoFinish; every request gets a
      // fresh random metaId and so new file names.
      val recordMeta = AlixRecordMeta(3000L, true)
      // The old recorder is paused and loses its listeners, so its later stop or error events no
      // longer reach the page's callbacks.
      recorder?.pause()
      recorder?.clearListeners()
      recorder = object : ScoreRecorder<AlixRecordMeta>(this@AlixWebViewActivity) {
        private val pcmOnlineProcessor = SegmentPcmOnlineProcessor(
          socket,
          param.meta.toString()
        ) { msg ->
          WebLog.logDebug("AlixWebViewActivity", "PCMOnlineProcessDone msg: $msg")
          callback.log(rateJs, obj = JSONObject(msg))
        }

        init {
          // Inside this anonymous subclass recorder resolves to ScoreRecorder's own member, not
          // the activity field, so the processor is registered under PCM_PROCESSOR.
          recorder.put("PCM_PROCESSOR", pcmOnlineProcessor)
        }
      }.apply {
        // The listener captures this request's callback names and meta, so results are reported
        // against the request that started the recording.
        addListener(RecordStopCallback(callback, error, complete, recordMeta))
        meta = recordMeta
        start()
      }
    }

    override fun stopVoiceRate() {
      recorder?.stop()
    }

    inner class RecordStopCallback(
      private val callback: VoiceRateController.VoiceRateLogger,
      private val error: String,
      private val complete: String,
      private val recordMeta: AlixRecordMeta
    ) : RecordListener<AlixRecordMeta, RecordResult> {
      /**
       * A null throwable is ignored, so an error event without a cause sends nothing to the page.
       */
      override fun onError(meta: AlixRecordMeta, c: Throwable?) {
        if (c != null) {
          WebLog.logError("AlixWebViewActivity", c, "onRecordStop fail")
          callback.log(error, cause = c)
        }
      }

      override fun onVolumeChanged(volumeDb: Double) {
      }

      override fun onStarted(meta: AlixRecordMeta) {
      }

      override fun onStopped(meta: AlixRecordMeta, c: Throwable?, r: RecordResult?) {
        if (c != null) {
          WebLog.logError("AlixWebViewActivity", c, "onRecordStop fail")
          callback.log(error, cause = c)
        } else {
          // On success the page gets the mp3 playback path and the result timestamp as duration,
          // or 0 when no result is given.
          callback.log(complete, obj = CompleteParams(recordMeta.playbackFile.toString(), r?.timestamp ?: 0L))
        }
      }
    }
  }

  @Keep
  @JsonClass(generateAdapter = true)
  data class AlixRecordMeta(
    val maxRecordDurationInSec: Long,
    val shouldAutoFinish: Boolean,
    val metaId: String = UUID.randomUUID().toString()
  ) : RecordMeta(maxRecordDurationInSec) {
    /**
     * Both names derive from metaId: collected audio is <metaId>.opus and playback is
     * <metaId>.mp3, each under the alix directory from the base meta.
     */
    override val collectFile: File
      get() = File(getCollectFileDir("alix"), "$metaId.opus")

    override val playbackFile: File
      get() = File(getPlaybackFileDir("alix"), "$metaId.mp3")

    /**
     * Returns null, so this meta supplies no scorer builder.
     */
    override fun toScorerBuilder(): LingoScorerBuilder? {
      return null
    }
  }

  @Keep
  @JsonClass(generateAdapter = true)
  data class CompleteParams(val filePath: String, val duration: Long)
}
