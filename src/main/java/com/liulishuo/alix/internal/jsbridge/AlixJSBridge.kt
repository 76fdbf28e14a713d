/*
 * Serves as the native side of a web page's JS bridge. Each method annotated with @JsBridgeMethod
 * logs the call through AlixLogger, then delegates to AlixJSHandler. When the page supplies a
 * callback name (complete, success or listener), the method hands the handler's later result to
 * evaluateJavascript under that name. The network-glitch listener is the only callback kept in
 * shared state: on.networkGlitch and off.networkGlitch write it to the listeners map, and the
 * handler's networkGlitch stream reads it whenever an event arrives.
 */
package com.liulishuo.alix.internal.jsbridge

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.VoiceRateController
import com.liulishuo.alix.camera.CameraController
import com.liulishuo.alix.internal.AlixHolder as AlixSDK
import com.liulishuo.alix.model.FormDataJSParamsModel
import com.liulishuo.alix.model.OpenCameraJSParamsModel
import com.liulishuo.alix.model.OpenWebviewModel
import com.liulishuo.alix.model.PageTrackPayloadModel
import com.liulishuo.alix.model.PlayVoiceJSParamsModel
import com.liulishuo.alix.model.PurchaseParamModel
import com.liulishuo.alix.model.ReceiveActionJSParamsModel
import com.liulishuo.alix.model.StartLessonJSParamsModel
import com.liulishuo.alix.model.StartRecordJSParamsModel
import com.liulishuo.alix.model.StartVoiceRateParamsModel
import com.liulishuo.alix.model.StatusBarHeightJSResultModel
import com.liulishuo.alix.model.StopLessonJSParamsModel
import com.liulishuo.alix.model.ToggleStatusBarJSParamsModel
import com.liulishuo.alix.model.WebAuthDataJSResultModel
import com.liulishuo.alix.model.WebErrorJSResultModel
import com.liulishuo.alix.model.WebShareParamModel
import com.liulishuo.alix.audio.AudioPlayerHelper
import com.liulishuo.alix.recorder.AudioRecorderHelper
import com.liulishuo.alix.support.getStringOrEmpty
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.lingoweb.JsBridgeMethod
import com.liulishuo.lingoweb.LingoLog
import com.liulishuo.lingoweb.gson.GsonConverterFactory2

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

/**
 * The callback name the page passes is captured per call, so each result reaches the callback
 * named in the request that produced it.
 */
@SuppressLint("CheckResult")
internal class AlixJSBridge(jsEvaluator: JsBridge.Evaluator, handler: AlixJSHandler) :
    JsBridge(jsEvaluator) {

    private val tag = "AlixJSBridge"
    /**
     * All native work is routed through this handler, and the bridge only adapts its callbacks
     * into JS calls.
     */
    private val handler = handler
    /**
     * Maps an event name to the JS listener name the page registered for it. Both bridge calls and
     * the main-thread Rx subscriber touch this map.
     */
    private val listeners = ConcurrentHashMap<String, String>()

    init {
        // Forwards LingoLog output to android.util.Log under this bridge's tag. Only ERROR keeps
        // the throwable, and priorities outside these five levels are dropped.
        LingoLog.setLogger(object : LingoLog.LogSink {
            override fun log(priority: Int, message: String?, throwable: Throwable?) {
                when (priority) {
                    Log.ERROR -> Log.e(tag, message, throwable)
                    Log.WARN -> Log.w(tag, message.orEmpty())
                    Log.INFO -> Log.i(tag, message.orEmpty())
                    Log.DEBUG -> Log.d(tag, message.orEmpty())
                    Log.VERBOSE -> Log.v(tag, message.orEmpty())
                }
            }
        })

        addConvertFactory(GsonConverterFactory2())

        // retry() resubscribes after an upstream error so glitch events keep flowing. The listener
        // is looked up when each event arrives, so events that come in while no listener is
        // registered are discarded.
        handler.networkGlitch
            .observeOn(AndroidSchedulers.mainThread())
            .retry()
            .subscribe { listeners["networkGlitch"]?.run { evaluateJavascript(this, it) } }
    }

    private fun removeListener(name: String) {
        listeners.remove(name)
    }

    /**
     * JSONObject.optString returns an empty string for a missing key, so a missing or blank
     * "listener" removes any earlier registration instead of storing an empty name.
     */
    private fun putListener(name: String, json: JSONObject) {
        json.optString("listener")?.takeIf { it.isNotBlank() }?.run { listeners[name] = this }
            ?: listeners.remove(name)
    }

    // ================= JS 调用 Android =================

    @JsBridgeMethod("closeCamera")
    fun closeCamera() {
        // No callback name is passed to evaluateJavascript here, unlike openCamera, which uses
        // params.complete.
        AlixLogger.trackPairs(tag, "closeCamera")
        handler.closeCamera(object : CameraController.CompletionCallback {
            override fun onError(throwable: Throwable?, code: Int) {
                // The error path passes the numeric code followed by the throwable as result
                // values.
                evaluateJavascript(null, code, throwable)
            }

            override fun onComplete() {
                evaluateJavascript(null)
            }
        })
    }

    @JsBridgeMethod("closeWebview")
    fun closeWebview() {
        Log.d(tag, "closeWebview")
        AlixLogger.trackPairs(tag, "closeWebview")
        handler.closeWebView()
    }


    @JsBridgeMethod("doAction")
    fun doAction(param: JSONObject) {
        // doAction records with track while doPage records with trackAll. Otherwise both log the
        // raw JSON first, then parse it into an event id and a parameter map.
        val logger = AlixLogger
        logger.trackPairs(tag, "doAction", "params" to param.toString())
        PageTrackPayloadModel.parse(param).also {
            AlixSDK.alixTracker.track("alix_sdk", it.eventRefId, it.paramsMap)
            logger.track(tag, it.eventRefId, it.paramsMap)
        }
    }

    @JsBridgeMethod("doPage")
    fun doPage(param: JSONObject) {
        val logger = AlixLogger
        logger.trackPairs(tag, "doPage", "param" to param.toString())
        PageTrackPayloadModel.parse(param).also {
            AlixSDK.alixTracker.trackAll("alix_sdk", it.eventRefId, it.paramsMap)
            logger.track(tag, it.eventRefId, it.paramsMap)
        }
    }

    /**
     * Wraps the throwable's message into a WebErrorJSResultModel and sends it under the complete
     * callback name. A null throwable or a null message gives an empty message. The return value
     * is whatever evaluateJavascript returns.
     */
    fun evaluateError(complete: String?, e: Throwable?): Boolean {
        return WebErrorJSResultModel(e?.message ?: "").run {
            evaluateJavascript(complete, this)
        }
    }

    @JsBridgeMethod("getAuthData")
    fun getAuthData(): WebAuthDataJSResultModel {
        Log.d(tag, "getAuthData")
        // Without a userInfoDelegate, token and userId fall back to empty strings rather than
        // null.
        val token = AlixSDK.userInfoDelegate?.clientSecret ?: ""
        val userId = AlixSDK.userInfoDelegate?.clientId ?: ""
        val deviceId = AlixSDK.envConfig.deviceId
        val sDeviceId = AlixSDK.envConfig.sDeviceId
        val appVersion = AlixSDK.envConfig.appVersion
        val appId = AlixSDK.envConfig.appId
        AlixLogger.trackPairs(tag, "getAuthData",
            // the token itself is not written to the log
            "token" to if (token.isBlank()) token else "***",
            "userId" to userId,
            "deviceId" to deviceId,
            "sDeviceId" to sDeviceId,
            "appVersion" to appVersion,
            "appId" to appId,
        )
        // The argument order (userId before token, appId before appVersion) differs from the order
        // of the local declarations above and has to follow the model's constructor.
        return WebAuthDataJSResultModel(userId, token, deviceId, sDeviceId, appId, appVersion)
    }

    @JsBridgeMethod("getStatusBarHeight")
    fun getStatusBarHeight(): StatusBarHeightJSResultModel {
        Log.d(tag, "getStatusBarHeight")
        // The height comes from the handler, and the same value is logged and returned to the
        // page.
        val h = handler.getStatusBarHeight()
        AlixLogger.trackPairs(tag, "getStatusBarHeight", "statusBarHeight" to h)
        return StatusBarHeightJSResultModel(statusBarHeight = h)
    }

    @JsBridgeMethod("keepScreenOff")
    fun keepScreenOff() {
        AlixLogger.trackPairs(tag, "keepScreenOff")
        handler.keepScreenOff()
    }

    @JsBridgeMethod("keepScreenOn")
    fun keepScreenOn() {
        AlixLogger.trackPairs(tag, "keepScreenOn")
        handler.keepScreenOn()
    }

    @JsBridgeMethod("offClose")
    fun offClose() {
        AlixLogger.trackPairs(tag, "offClose")
        // The handler's back-press callback is cleared here. The close callback itself is set
        // through setCloseCallback in onClose.
        handler.clearBackPressCallback()
    }

    @JsBridgeMethod("off.networkGlitch")
    fun offNetworkGlitch(params: JSONObject) {
        // After this call, networkGlitch events are no longer forwarded to the page.
        removeListener("networkGlitch")
    }

    @JsBridgeMethod("onClose")
    fun onClose(params: ReceiveActionJSParamsModel) {
        Log.d(tag, "onClose $params")
        AlixLogger.trackPairs(tag, "onClose", "listener" to params.listener)
        // The callback forwards the handler's error data and any result values to the listener
        // name the page supplied.
        handler.setCloseCallback(object : AlixJSHandler.JsCallback {
            override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                evaluateJavascript(params.listener, errorData, *param)
            }
        })
    }

    @JsBridgeMethod("on.networkGlitch")
    fun onNetworkGlitch(params: JSONObject) {
        putListener("networkGlitch", params)
    }

    @JsBridgeMethod("openCamera")
    fun openCamera(params: OpenCameraJSParamsModel) {
        AlixLogger.trackPairs(tag, "openCamera",
            "left" to params.left,
            "top" to params.top,
            "width" to params.width,
            "height" to params.height,
        )
        // Both outcomes are reported to the same complete callback. On success the single result
        // value is null.
        handler.openCamera(params, object : CameraController.CompletionCallback {
            override fun onError(throwable: Throwable?, code: Int) {
                evaluateJavascript(params.complete, code, throwable)
            }

            override fun onComplete() {
                evaluateJavascript(params.complete, null)
            }
        })
    }

    @JsBridgeMethod("openWebview")
    fun openLLSWebView(model: OpenWebviewModel) {
        AlixLogger.trackPairs(tag, "openWebview", "url" to model.url)
        handler.openLLSWebView(model.url)
    }

    /**
     * Delegates to playVoice, so a single call produces two log entries: playLocalVoice and
     * playVoice.
     */
    @JsBridgeMethod("playLocalVoice")
    fun playLocalVoice(model: PlayVoiceJSParamsModel) {
        AlixLogger.trackPairs(tag, "playLocalVoice", "filePath" to model.filePath, "complete" to model.complete)
        playVoice(model)
    }

    @JsBridgeMethod("playVoice")
    fun playVoice(param: PlayVoiceJSParamsModel) {
        AlixLogger.trackPairs(tag, "playVoice", "filePath" to param.filePath, "complete" to param.complete)
        handler.playVoice(param.filePath, object : AudioPlayerHelper.Callback2 {
            override fun onError(throwable: Throwable) {
                // The raw throwable is passed on here, whereas startRecord wraps its error through
                // evaluateError.
                evaluateJavascript(param.complete, throwable)
            }

            override fun onComplete() {
                evaluateJavascript(param.complete, null)
            }
        })
    }

    @JsBridgeMethod("postFormData")
    fun postFormData(formData: FormDataJSParamsModel) {
        AlixLogger.trackPairs(tag, "postFormData", "url" to formData.url, "data" to formData.data, "username" to formData.username)
        handler.postFormData(formData)
    }

    @JsBridgeMethod("purchase")
    fun purchase(model: PurchaseParamModel) {
        // The success callback name is read once, before the handler call, and captured for the
        // asynchronous response.
        val s = model.success
        AlixLogger.trackPairs(tag, "purchase", "upc" to model.upc, "packageId" to model.packageId, "success" to model.success)
        handler.purchase(model, object : AlixJSHandler.JsCallback {
            override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                evaluateJavascript(s, errorData, *param)
            }
        })
    }

    @JsBridgeMethod("receiveAction")
    fun receiveAction(params: ReceiveActionJSParamsModel) {
        AlixLogger.trackPairs(tag, "receiveAction", "listener" to params.listener)
        handler.setJsCallback(object : AlixJSHandler.JsCallback {
            override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                Log.d(tag, "invokeReceiveAction $param")
                evaluateJavascript(params.listener, errorData, *param)
            }
        })
    }

    /**
     * Takes raw JSON rather than a model. Any exception from reading the fields or from
     * handler.sendAction is caught and only printed, so the page gets no error response.
     */
    @JsBridgeMethod("sendAction")
    fun sendAction(params: JSONObject) {
        try {
            AlixLogger.trackPairs(tag, "sendAction", "params" to params.toString())
            val data = params.getStringOrEmpty("data")
            val success = params.getStringOrEmpty("success")
            handler.sendAction(
                data.toString(),
                object : AlixJSHandler.JsCallback {
                    override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                        evaluateJavascript(success, errorData, *param)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JsBridgeMethod("share")
    fun share(model: WebShareParamModel) {
        val s = model.success
        AlixLogger.trackPairs(tag, "share", "param" to model.toString())
        handler.share(model, object : AlixJSHandler.JsCallback {
            override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                evaluateJavascript(s, errorData, *param)
            }
        })
    }

    @JsBridgeMethod("startLesson")
    fun startLesson(params: StartLessonJSParamsModel) {
        AlixLogger.trackPairs(tag, "startLesson",
            "lessonId" to params.lessonId, "appId" to params.appId, "payload" to params.payload, "complete" to params.complete)
        // With an empty lessonId the handler is never called and no callback is registered, so the
        // page's complete callback is never invoked.
        if (params.lessonId.isEmpty()) {
            Log.d(tag, "lessonId is empty")
            return
        }
        // The lesson is started first and the result callback is registered afterwards. The
        // callback sends the handler's error data and values to params.complete.
        handler.startLesson(params.lessonId, params.appId, params.payload)
        handler.setStartLessonCallback(object : AlixJSHandler.JsCallback {
            override fun respond(errorData: WebErrorJSResultModel?, vararg param: Any?) {
                evaluateJavascript(params.complete, errorData, *param)
            }
        })
    }

    @JsBridgeMethod("startRecord")
    fun startRecord(params: StartRecordJSParamsModel) {
        AlixLogger.trackPairs(tag, "startRecord", "complete" to params.complete)
        // On success, the page receives null as the error, followed by the temporary file path and
        // the duration.
        handler.startRecord(object : AudioRecorderHelper.RecordCallback {
            override fun onError(throwable: Throwable?) {
                evaluateError(params.complete, throwable)
            }

            override fun onSuccess(tempFilePath: String, duration: Int) {
                evaluateJavascript(params.complete, null, tempFilePath, duration)
            }
        })
    }

    @JsBridgeMethod("startVoiceRate")
    fun startVoiceRate(model: StartVoiceRateParamsModel) {
        AlixLogger.trackPairs(tag, "startVoiceRate", "param" to model.toString())
        // The logger callback may run on another thread, so each JS call is posted to the main
        // looper. A new Handler is created for every startVoiceRate call.
        val mainHandler = Handler(Looper.getMainLooper())
        handler.startVoiceRate(model, object : VoiceRateController.VoiceRateLogger {
            override fun log(methodName: String, error: Throwable?, obj: Any?) {
                // The methodName supplied by the voice-rate controller is used directly as the JS
                // callback name, and the error and object are passed as its values.
                mainHandler.post { evaluateJavascript(methodName, error, obj) }
            }
        })
    }

    @JsBridgeMethod("stopLesson")
    fun stopLesson(param: StopLessonJSParamsModel) {
        // The channelId is only logged and is not passed to handler.stopLesson.
        AlixLogger.trackPairs(tag, "stopLesson", "channelId" to param.channelId)
        handler.stopLesson()
    }

    @JsBridgeMethod("stopLocalVoice")
    fun stopLocalVoice() {
        AlixLogger.trackPairs(tag, "stopLocalVoice")
        // Delegates to stopVoice, so a single call produces two log entries.
        stopVoice()
    }

    @JsBridgeMethod("stopRecord")
    fun stopRecord() {
        AlixLogger.trackPairs(tag, "stopRecord")
        handler.stopRecord()
    }

    @JsBridgeMethod("stopVoice")
    fun stopVoice() {
        AlixLogger.trackPairs(tag, "stopVoice")
        handler.stopVoice()
    }

    @JsBridgeMethod("stopVoiceRate")
    fun stopVoiceRate() {
        AlixLogger.trackPairs(tag, "stopVoiceRate")
        handler.stopVoiceRate()
    }

    @JsBridgeMethod("toggleStatusBar")
    fun toggleStatusBar(params: ToggleStatusBarJSParamsModel) {
        AlixLogger.trackPairs(tag, "toggleStatusBar", "hidden" to params.hidden)
        // Passes the hidden flag from the page straight to the handler.
        handler.hiddenStatusBar(params.hidden)
    }
}
