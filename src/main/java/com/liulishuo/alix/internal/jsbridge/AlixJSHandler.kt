/*
 * Connects a web page to native features of the host activity: camera, microphone recording, audio
 * playback, voice rating, sharing, purchase, form posting and a realtime lesson channel. Most
 * public methods log a tracking event, then hand the request to a helper or to the shared holder's
 * delegate, and report back through a JsCallback or the helper's own callback. Callbacks the page
 * registers are kept in fields so later events, such as back presses, lesson start and incoming
 * channel messages, can reach it. The lesson flow runs startLesson, then rtcListener reacts to
 * join and message events. onDestroy releases the realtime connection, pending requests, page
 * callbacks and Rx subscriptions.
 */
package com.liulishuo.alix.internal.jsbridge

import android.content.Context
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.liulishuo.alix.AlixLogger
import com.liulishuo.alix.NetworkMonitor
import com.liulishuo.alix.VoiceRateController
import com.liulishuo.alix.VoiceRateController.VoiceRateLogger
import com.liulishuo.alix.camera.CameraController
import com.liulishuo.alix.camera.CameraController.CompletionCallback
import com.liulishuo.alix.camera.CameraErrorType
import com.liulishuo.alix.internal.AlixHolder
import com.liulishuo.alix.model.ActionJSResultModel
import com.liulishuo.alix.model.FormDataJSParamsModel
import com.liulishuo.alix.model.OpenCameraJSParamsModel
import com.liulishuo.alix.model.PurchaseCallbackParamModel
import com.liulishuo.alix.model.PurchaseParamModel
import com.liulishuo.alix.model.StartLessonActionModel
import com.liulishuo.alix.model.StartLessonJSResultModel
import com.liulishuo.alix.model.StartVoiceRateParamsModel
import com.liulishuo.alix.model.WebErrorJSResultModel
import com.liulishuo.alix.model.WebShareParamModel
import com.liulishuo.alix.network.HttpApiClient
import com.liulishuo.alix.audio.AudioPlayerHelper
import com.liulishuo.alix.audio.AudioPlayerHelper.Callback2
import com.liulishuo.alix.realtime2.RealTimeComm
import com.liulishuo.alix.realtime2.RealTimeMediaCallback
import com.liulishuo.alix.realtime2.ResultCallback2
import com.liulishuo.alix.recorder.AudioRecorderHelper
import com.liulishuo.alix.recorder.AudioRecorderHelper.RecordCallback
import com.liulishuo.alix.support.CameraPermissionRequester
import com.liulishuo.alix.support.DensityUtil
import com.liulishuo.alix.support.JsonHelper
import com.liulishuo.alix.support.JsonUtils
import com.liulishuo.alix.support.RecordPermissionRequester
import com.liulishuo.alix.support.StatusBarUtils
import com.otaliastudios.cameraview.CameraView
import io.agora.rtc.IRtcEngineEventHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Constructing an instance starts RTC stats tracking and sets up the realtime connection (see
 * init). view is passed to CameraController as given and may be null. When voiceRateHandler is
 * null, startVoiceRate and stopVoiceRate do nothing beyond logging and the permission request.
 */
internal class AlixJSHandler(context: Context, private val activity: FragmentActivity, view: CameraView?,
                             private val voiceRateHandler: VoiceRateController?) {
    private val tag = TAG

    /**
     * A null error means success. result carries zero or more values, in this class either nothing
     * or a single JSON string.
     */
    interface JsCallback {
        fun respond(error: WebErrorJSResultModel?, vararg result: Any?)
    }

    interface StatusBarCallback {
        fun onHiddenChanged(isHidden: Boolean)
    }

    private val cameraHandler = CameraController(activity, view)
    private val recordHandler = AudioRecorderHelper()
    private val voiceHandler = AudioPlayerHelper(context)
    /**
     * Built from AlixHolder.envConfig's base URL, logging flag and HTTP client, so that config has
     * to be set before an instance is created.
     */
    private val lessonService = HttpApiClient(AlixHolder.envConfig.baseUrl, AlixHolder.envConfig.logEnabled, AlixHolder.envConfig.httpClient)
    private val cameraPermission = CameraPermissionRequester(activity)
    private val microphonePermission = RecordPermissionRequester(activity)
    /**
     * Kept so that a repeated startLesson or onDestroy can cancel a signal-account request that is
     * still pending.
     */
    private var startLessonDisposable: Disposable? = null
    private var formDataDisposable: Disposable? = null
    /**
     * Receives channel messages the page did not ask for, through notifyJs.
     */
    private var messageCallback: JsCallback? = null
    private var startLessonCallback: JsCallback? = null
    private var backPressCallback: JsCallback? = null
    private var statusBarCallback: StatusBarCallback? = null
    /**
     * Set from the account fetched in startLesson and empty until that fetch succeeds; sendAction
     * and onJoinChannel use whatever value is current.
     */
    private var channelId: String = ""
    /**
     * A BehaviorSubject, so each new subscriber first gets the latest stats sample.
     * rtcListener.onStats feeds it, and both the tracking subscription in init and networkGlitch
     * read from it.
     */
    private val instantSubject = io.reactivex.subjects.BehaviorSubject.create<NetworkMonitor.Instant>()
    private val disposables = CompositeDisposable()

    /**
     * Posts to the UI thread so the page callback runs on the main thread whatever thread the
     * message arrived on. The error argument is always null.
     */
    private fun notifyJs(message: String) {
        activity?.runOnUiThread {
            messageCallback?.respond(null, message)
        }
    }

    fun clearBackPressCallback() {
        backPressCallback = null
    }

    /**
     * Wraps the caller's callback only to add tracking; the outcome and error code pass through
     * unchanged.
     */
    fun closeCamera(completeCallback: CompletionCallback) {
        AlixLogger.trackPairs(tag, "closeCamera")
        cameraHandler.close(object : CompletionCallback {
            override fun onComplete() {
                AlixLogger.trackPairs(tag, "closeCamera_onComplete")
                completeCallback.onComplete()
            }

            override fun onError(e: Throwable?, errorCode: Int) {
                AlixLogger.trackPairs(tag, "closeCamera_onCompleteError", "errorCode" to errorCode, "message" to e?.message)
                completeCallback.onError(e, errorCode)
            }
        })
    }

    /**
     * Finishes the activity first, then asks the delegate, if one is set, to cancel.
     */
    fun closeWebView() {
        AlixLogger.trackPairs(tag, "closeWebView")
        activity?.finish()
        AlixHolder.alixDelegate?.cancel()
    }

    /**
     * Returns the status bar height converted from pixels to dp and truncated to an Int, or 0 when
     * there is no activity.
     */
    fun getStatusBarHeight(): Int {
        if (activity != null) {
            val heightInPixels = StatusBarUtils.getStatusBarHeight(activity)
            return DensityUtil.pxToDp(activity, heightInPixels.toFloat()).toInt()
        }
        return 0
    }

    fun hiddenStatusBar(isHidden: Boolean) {
        AlixLogger.trackPairs(tag, "hiddenStatusBar", "isHidden" to isHidden)
        // Only forwards to the host's StatusBarCallback; nothing happens until
        // setStatusBarCallback has been called.
        statusBarCallback?.onHiddenChanged(isHidden)
    }

    /**
     * While the page listens for close, the press goes to it and is consumed, so JS decides what
     * back does; otherwise back goes on as usual.
     */
    fun onBackPressed(): Boolean {
        // The page callback receives no error and no result values.
        backPressCallback?.respond(null)
        return backPressCallback != null
    }

    fun keepScreenOff() {
        AlixLogger.trackPairs(tag, "keepScreenOff")
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun keepScreenOn() {
        AlixLogger.trackPairs(tag, "keepScreenOn")
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Destroys the realtime connection, then cancels pending requests, then drops every page
     * callback so late results reach nothing. Disposing the CompositeDisposable last also ends the
     * stats tracking and any networkGlitch connection. By RxJava rules, anything added to it
     * afterwards is disposed at once.
     */
    fun onDestroy() {
        AlixLogger.trackPairs(tag, "onDestroy")
        RealTimeComm.destroy()
        startLessonDisposable?.dispose()
        formDataDisposable?.dispose()
        statusBarCallback = null
        messageCallback = null
        backPressCallback = null
        startLessonCallback = null
        disposables.dispose()
    }

    fun openCamera(params: OpenCameraJSParamsModel, completeCallback: CompletionCallback) {
        AlixLogger.trackPairs(tag, "openCamera")
        // The camera opens only once permission is granted. A denial goes to the same onError path
        // as open failures, with the PermissionDenied code, so callers handle a single error
        // route.
        cameraPermission.requestCamera(object : CameraPermissionRequester.PermissionCallback {
            override fun onGranted() {
                AlixLogger.trackPairs(tag, "openCamera_onPermissionGranted")
                cameraHandler.open(params, object : CompletionCallback {
                    override fun onComplete() {
                        AlixLogger.trackPairs(tag, "onComplete")
                        completeCallback.onComplete()
                    }

                    override fun onError(e: Throwable?, errorCode: Int) {
                        AlixLogger.trackPairs(tag, "onCompleteError", "errorCode" to errorCode, "message" to e?.message)
                        completeCallback.onError(e, errorCode)
                    }
                })
            }

            override fun onDenied() {
                AlixLogger.trackPairs(tag, "openCamera_onPermissionDenied")
                completeCallback.onError(Throwable("permission denied"),
                        CameraErrorType.PermissionDenied.errorCode)
            }
        })
    }

    fun openLLSWebView(url: String) {
        AlixLogger.trackPairs(tag, "openLLSWebView", "url" to url)
        activity?.let {
            // Passes the url to the delegate's share method; nothing happens when no delegate is
            // set.
            AlixHolder.alixDelegate?.share(it, url)
        }
    }

    fun playVoice(filePath: String?, callback: Callback2) {
        AlixLogger.trackPairs(tag, "playVoice")
        // startRecord stores each recorded file as the player's last path, which ties playback to
        // the latest recording.
        voiceHandler.play(filePath, callback)
    }

    fun postFormData(formDataParamsModel: FormDataJSParamsModel) {
        AlixLogger.trackPairs(tag, "postFormData")
        // Cancels an unfinished earlier post, so only the latest one is tracked.
        if (formDataDisposable?.isDisposed == false) {
            formDataDisposable?.dispose()
        }
        // The request runs on the IO scheduler and its result is only logged and tracked; nothing
        // goes back to the page.
        formDataDisposable = lessonService.postFormData(formDataParamsModel)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Log.d(tag, "postFormData success")
                    AlixLogger.trackPairs(tag, "post_form_data_success")
                }, {
                    Log.d(tag, "postFormData error: ${it.message}")
                    AlixLogger.trackPairs(tag, "post_form_data_error", "error_msg" to it.message.toString())
                })
    }

    fun purchase(model: PurchaseParamModel, jsCallback: JsCallback) {
        AlixLogger.trackPairs(tag, "purchase")
        activity?.let {
            // On success the page gets the order id serialised as JSON; on failure it gets an
            // error model holding the delegate's message and code. Nothing is reported when there
            // is no delegate.
            AlixHolder.alixDelegate?.shareWithCallbacks(it, model.upc, model.packageId, { orderId ->
                AlixLogger.trackPairs(tag, "purchase_success", "orderId" to orderId)
                jsCallback.respond(null, JsonHelper.toString(PurchaseCallbackParamModel(orderId)))
            }, { errorCode, errorMessage ->
                AlixLogger.trackPairs(tag, "purchase_error", "errorCode" to errorCode, "errorMsg" to errorMessage)
                jsCallback.respond(WebErrorJSResultModel(errorMessage, errorCode))
            })
        }
    }

    /**
     * Each setter replaces the previously registered callback; onDestroy clears them all.
     */
    fun setJsCallback(onInvokeJSCallback: JsCallback) {
        this.messageCallback = onInvokeJSCallback
    }

    /**
     * Registering this makes onBackPressed consume back presses until clearBackPressCallback or
     * onDestroy removes it.
     */
    fun setCloseCallback(onInvokeJSCallback: JsCallback) {
        this.backPressCallback = onInvokeJSCallback
    }

    fun setStartLessonCallback(onInvokeJSCallback: JsCallback) {
        this.startLessonCallback = onInvokeJSCallback
    }

    fun setStatusBarCallback(onToggleStatusBarCallback: StatusBarCallback) {
        this.statusBarCallback = onToggleStatusBarCallback
    }

    fun share(model: WebShareParamModel, jsCallback: JsCallback) {
        AlixLogger.trackPairs(tag, "share")
        activity?.let {
            // Success responds with no values; failure responds with the delegate's message and
            // code.
            AlixHolder.alixDelegate?.shareWithParams(it, model,
                    {
                        AlixLogger.trackPairs(tag, "share_success")
                        jsCallback.respond(null)
                    }, { errorCode, errorMessage ->
                AlixLogger.trackPairs(tag, "share_fail", "errorCode" to errorCode, "errorMsg" to errorMessage)
                jsCallback.respond(WebErrorJSResultModel(errorMessage, errorCode))
            })
        }
    }

    fun sendAction(message: String, jsCallback: JsCallback) {
        AlixLogger.trackPairs(tag, "sendAction", "message" to message)
        // Sends on the channel fetched by startLesson. Both outcomes are posted to the UI thread
        // before the page callback runs.
        RealTimeComm.sendMessage(channelId, message, object : ResultCallback2 {
            override fun onSuccess() {
                activity?.runOnUiThread {
                    jsCallback.respond(null)
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                activity?.runOnUiThread {
                    jsCallback.respond(WebErrorJSResultModel(errorMsg, errorCode))
                }
            }
        })
    }

    /**
     * Results reach the page asynchronously through startLessonCallback: an error if the account
     * fetch or login fails, or a success once rtcListener.onJoinChannel fires.
     */
    fun startLesson(lessonId: String, courseId: String?, unitId: String?) {
        AlixLogger.trackPairs(tag, "startLesson")
        // 如果已经调用了该方法就取消
        if (startLessonDisposable?.isDisposed == false) {
            startLessonDisposable?.dispose()
        }
        // Resets the realtime client before a new account is fetched, so the new login does not
        // mix with the state of a previous lesson.
        RealTimeComm.reset()
        startLessonDisposable = lessonService.fetchSignalServerAccount()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    channelId = it
                    // Logs into realtime messaging only after the account is known, since the
                    // start message is sent to that channel.
                    RealTimeComm.startRtm(object : ResultCallback2 {
                        override fun onSuccess() {
                            AlixLogger.trackPairs(tag, "onSuccess")
                            // lessonId is parsed to a Long for the action model. The send passes
                            // no result callback, so the page learns of progress only through
                            // later channel events.
                            val startLessonAction = StartLessonActionModel(lessonId.toLong(), courseId, unitId)
                            RealTimeComm.sendMessage(channelId, JsonHelper.toString(startLessonAction), null)
                        }

                        override fun onFailure(errorCode: Int, errorMsg: String) {
                            AlixLogger.trackPairs(tag, "onFailure", "errorCode" to errorCode, "errorMsg" to errorMsg)
                            activity?.runOnUiThread {
                                startLessonCallback?.respond(WebErrorJSResultModel(errorMsg, errorCode))
                            }
                        }
                    })
                }, {
                    AlixLogger.trackPairs(tag, "start_lesson_api_error", "error_msg" to it.message)
                    activity?.runOnUiThread {
                        // The error carries the throwable's message, or an empty string when there
                        // is none.
                        startLessonCallback?.respond(WebErrorJSResultModel(it.message ?: ""))
                    }
                })
    }

    fun startRecord(completeCallback: RecordCallback) {
        // A denied permission is reported as onError(null), with no throwable.
        microphonePermission.requestRecordAudio(object : RecordPermissionRequester.PermissionCallback {
            override fun onGranted() {
                AlixLogger.trackPairs(tag, "startRecord_onPermissionGranted")
                recordHandler.startRecord(object : RecordCallback {
                    override fun onSuccess(tempFilePath: String, duration: Int) {
                        AlixLogger.trackPairs(tag, "startRecord_onComplete", "tempFilePath" to tempFilePath)
                        // Remembers the recording so later playback can find it.
                        voiceHandler.setLastFilePath(tempFilePath)
                        completeCallback.onSuccess(tempFilePath, duration)
                    }

                    override fun onError(throwable: Throwable?) {
                        AlixLogger.trackPairs(tag, "startRecord_onCompleteError", "message" to throwable?.message)
                        completeCallback.onError(throwable)
                    }
                })
            }

            override fun onDenied() {
                AlixLogger.trackPairs(tag, "startRecord_onPermissionDenied")
                completeCallback.onError(null)
            }
        })
    }

    fun startVoiceRate(model: StartVoiceRateParamsModel,
                       invokeJSCallback: VoiceRateLogger) {
        AlixLogger.trackPairs(tag, "startVoiceRate")
        microphonePermission.requestRecordAudio(object : RecordPermissionRequester.PermissionCallback {
            override fun onGranted() {
                AlixLogger.trackPairs(tag, "onPermissionGranted")
                voiceRateHandler?.startVoiceRate(model, invokeJSCallback)
            }

            override fun onDenied() {
                AlixLogger.trackPairs(tag, "onPermissionDenied")
                (model.error ?: model.complete)?.let {
                    invokeJSCallback.log(it, Throwable("permission denied"))
                }
            }
        })
    }

    fun stopLesson() {
        AlixLogger.trackPairs(tag, "stopLesson")
        // Only leaves the channel; the fetched channelId and the realtime client stay as they are
        // until the next startLesson or onDestroy.
        RealTimeComm.leaveChannel()
    }

    fun stopRecord() {
        AlixLogger.trackPairs(tag, "stopRecord")
        recordHandler.stopRecord()
    }

    fun stopVoice() {
        AlixLogger.trackPairs(tag, "stopVoice")
        voiceHandler.stop()
    }

    fun stopVoiceRate() {
        AlixLogger.trackPairs(tag, "stopVoiceRate")
        voiceRateHandler?.stopVoiceRate()
    }

    /**
     * Handed to RealTimeComm in init; it turns realtime events into page callbacks, tracking
     * events and stats samples.
     */
    private val rtcListener = object : RealTimeMediaCallback.EmptyRealTimeMediaCallback() {
        override fun onJoinChannel(channel: String) {
            AlixLogger.trackPairs(tag, "onEnterChannel", "channel" to channel)
            // Pairs the channelId fetched in startLesson with the channel just joined, and sends
            // both to the page as JSON.
            val startLesson = StartLessonJSResultModel(channelId, channel)
            activity?.runOnUiThread {
                startLessonCallback?.respond(null, JsonHelper.toString(startLesson))
            }
        }

        override fun onMessageReceived(message: String, peerId: String) {
            AlixLogger.trackPairs(tag, "onMessageReceived", "message" to message, "peerId" to peerId)
            try {
                val jsonObj = JSONObject(message)
                val action = JsonUtils.getStringOrEmpty(jsonObj, "action")
                // Dispatches on the message's action field. For example,
                // {"action":"join_channel","channel_id":"c1"} enters channel c1.
                // {"action":"timeout"}, and any other non-empty action, is forwarded whole to the
                // page. A message whose action is missing or empty is dropped. Input that is not
                // valid JSON is caught and only printed.
                when (action) {
                    "join_channel" -> {
                        RealTimeComm.enterChannel(JsonUtils.getStringOrEmpty(jsonObj, "channel_id"), 0)
                    }
                    "end_lesson", "timeout" -> {
                        notifyJs(JsonHelper.toString(ActionJSResultModel(message)))
                    }
                    else -> {
                        if (action.isNotEmpty()) {
                            notifyJs(JsonHelper.toString(ActionJSResultModel(message)))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onError(errorType: Int, errorCode: Int) {
            // errorType 1 gives the rtm_error event; every other value gives rtc_error.
            val eventKey = if (errorType == 1) "rtm_error" else "rtc_error"
            AlixLogger.trackPairs(tag, eventKey, "error_code" to errorCode)
        }

        override fun onStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onStats(stats)
            // Null stats, or stats that map to no instant, are skipped, so the subject only ever
            // receives real samples.
            val instant = stats?.toNetworkInstant()
            if (instant != null) {
                instantSubject.onNext(instant)
            }
        }
    }

    /**
     * Created on first access, and that access also connects the shared upstream. publish lets
     * every subscriber share one subscription to the glitch stream, and its connection is added to
     * disposables so onDestroy ends it. retry resubscribes after an error. throttleLast comes
     * after publish, so each subscriber gets at most the last glitch of every 2-second window.
     */
    val networkGlitch: Observable<Unit> by lazy {
        with(NetworkMonitor) { instantSubject.networkGlitch() }
                .observeOn(AndroidSchedulers.mainThread())
                .retry()
                .publish().apply {
                    connect {
                        disposables.add(it)
                    }
                }
                .throttleLast(2, TimeUnit.SECONDS)
    }

    // Runs after rtcListener is initialized so the listener handed to RealTimeComm is not null
    init {
        // Reports every trackable stats sample on the main thread. retry resubscribes after an
        // error, so one failure does not stop reporting; the subscription lasts until onDestroy.
        disposables.add(with(NetworkMonitor) { instantSubject.trackable() }
                .observeOn(AndroidSchedulers.mainThread())
                .retry()
                .subscribe { AlixHolder.alixTracker.reportRtcStats(it) })
        // The listener is registered before the client is created.
        RealTimeComm.init(rtcListener)
        RealTimeComm.create(context)
    }
}
