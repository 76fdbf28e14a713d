/*
 * Exposes native actions to the game's JavaScript side through methods tagged with BridgeMethod.
 * Screen actions go to the WordPickListener, user data is read from UserSession, logs go to
 * GameLog and events go to SensorsAnalytics. The two asynchronous calls, unzip and uploadFile, do
 * their work on the IO scheduler and settle the JsCallback through the private success and error
 * helpers. Each of them also registers its subscription with the GameActivity through
 * addDisposable. Every helper both settles the callback and writes a GameLog line, so the JS side
 * and the log see the same outcome.
 */
package com.liulishuo.supra.game.bridge.common

import com.liulishuo.cocoskit.bridge.BaseJsBridge
import com.liulishuo.cocoskit.bridge.BridgeMethod
import com.liulishuo.cocoskit.bridge.JsCallback
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.track.SensorsAnalytics
import com.liulishuo.supra.center.user.UserPrivilege
import com.liulishuo.supra.center.user.UserProfile
import com.liulishuo.supra.center.user.UserSession
import com.liulishuo.supra.center.util.ZipUtil
import com.liulishuo.supra.game.GameActivity
import com.liulishuo.supra.game.GameLog
import com.liulishuo.supra.game.WordPickListener
import com.liulishuo.supra.game.bridge.BridgeError
import com.liulishuo.supra.game.bridge.createErrorFromThrowable
import com.liulishuo.supra.scorer.upload.QiniuUpload

import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class CommonJsBridge(private val gameView: WordPickListener, val context: GameActivity) : BaseJsBridge() {

    /**
     * Runs on the IO thread inside Completable.create. runCatching turns any exception thrown by
     * ZipUtil into onError, so a failed unzip reaches onUnzipError instead of escaping the
     * emitter.
     */
    private fun unzipFile(model: UnZipModel, emitter: CompletableEmitter) {
        runCatching {
            ZipUtil.instance.unzip(
                model.path,
                model.destination
            )
        }
            .onSuccess { emitter.onComplete() }
            .onFailure { error -> emitter.onError(error) }
    }

    private fun onUnzipSuccess(callback: JsCallback) {
        callback.resolve()
        GameLog.info("CommonJsBridge", "unzip success")
    }

    private fun onUnzipError(callback: JsCallback, error: Throwable) {
        // The rejection is built from UNZIP_ERROR together with the throwable, rather than passing
        // the raw exception to the callback.
        BridgeError.UNZIP_ERROR.createErrorFromThrowable(error).let { callback.reject(it) }
        GameLog.info("CommonJsBridge", "unzip fail $error")
    }

    private fun onUploadSuccess(callback: JsCallback, result: String) {
        callback.resolve(UploadFileResult(result))
        GameLog.info("CommonJsBridge", "uploadFile success $result")
    }

    private fun onUploadError(callback: JsCallback, error: Throwable) {
        BridgeError.UPLOAD_ERROR.createErrorFromThrowable(error).let { callback.reject(it) }
        GameLog.info("CommonJsBridge", "uploadFile fail $error")
    }

    @BridgeMethod("completeNewUserProcess")
    fun completeNewUserProcess() {
        gameView.onLevelEnd()
    }

    @BridgeMethod("exitGame")
    fun exitGame() {
        gameView.onFinish()
    }

    @BridgeMethod("getUserInfo")
    fun getUserInfo(): UserProfile? {
        return UserSession.getUserProfile()
    }

    @BridgeMethod("getUserPrivileges")
    fun getUserPrivileges(): UserPrivilege {
        return UserSession.getUserPrivilege()
    }

    @BridgeMethod("hideLoading")
    fun hideLoading() {
        gameView.hideLoading()
    }

    @BridgeMethod("log")
    fun log(logModel: LogModel) {
        // The level string is uppercased and matched by enum name, so "warning" maps to WARNING. A
        // name that matches no constant, such as "warn", makes valueOf throw
        // IllegalArgumentException.
        when (LogLevel.valueOf(logModel.level.uppercase())) {
            LogLevel.VERBOSE -> GameLog.verbose("CommonJsBridge", logModel.content)
            LogLevel.DEBUG -> GameLog.debug("CommonJsBridge", logModel.content)
            LogLevel.INFO -> GameLog.info("CommonJsBridge", logModel.content)
            LogLevel.WARNING -> GameLog.warn("CommonJsBridge", logModel.content)
            LogLevel.ERROR -> GameLog.error("CommonJsBridge", null, logModel.content)
        }
    }

    @BridgeMethod("navigate")
    fun navigate(navigateModel: NavigateModel) {
        gameView.onNavigate(navigateModel.url)
        // Navigation is requested first. The view then closes only when closeCocosView is exactly
        // true, so a null or false value keeps it open.
        if (navigateModel.closeCocosView == true) {
            gameView.onFinish()
        }
    }

    @BridgeMethod("showLoading")
    fun showLoading() {
        gameView.showLoading()
    }

    @BridgeMethod("showToast")
    fun showToast(toastModel: ToastModel) {
        // A null message shows nothing.
        toastModel.message?.let { gameView.onToast(it) }
    }

    @BridgeMethod("track")
    fun track(trackModel: TrackModel) {
        SensorsAnalytics.trackEvent(trackModel.event, trackModel.param)
    }

    @BridgeMethod("unzip")
    fun unzip(model: UnZipModel, callback: JsCallback) {
        GameLog.info("CommonJsBridge", "unzip model $model")
        // No observeOn is applied here, so onUnzipSuccess and onUnzipError run on the IO thread.
        // In uploadFile, by contrast, the callbacks are moved to the main scheduler.
        val disposable = Completable.create { emitter -> unzipFile(model, emitter) }
            .subscribeOn(SchedulerProvider.ioScheduler())
            .subscribe(
                { onUnzipSuccess(callback) },
                { error -> onUnzipError(callback, error) }
            )
        context.addDisposable(disposable)
    }

    @BridgeMethod("uploadFile")
    fun uploadFile(params: UploadFileModel, callback: JsCallback) {
        GameLog.info("CommonJsBridge", "uploadFile is ${params.filePath}")
        // The upload yields a result string, which onUploadSuccess wraps in UploadFileResult
        // before resolving the callback.
        val uploadSingle = QiniuUpload.upload(context, params.filePath)
        val schedulersProvider = SchedulerProvider
        val disposable = uploadSingle
            .subscribeOn(schedulersProvider.ioScheduler())
            .observeOn(schedulersProvider.mainScheduler)
            .subscribe(
                { result -> onUploadSuccess(callback, result) },
                { error -> onUploadError(callback, error) }
            )
        context.addDisposable(disposable)
    }
}
