/*
 * Runs the APK update download as a started service. Each start intent supplies the version, url
 * and md5 extras, and the first one enqueues a single okdownload task into a download_apk
 * directory. While the download runs, the listener keeps the service in the foreground with a
 * progress notification. When the download completes, the file's MD5 is checked on the io
 * scheduler, and on the main scheduler the APK is installed or a failure toast is shown. The
 * downloadTask field is shared between the service and its inner listener: it blocks duplicate
 * downloads and is cleared when the task ends or verification finishes.
 */
package com.liulishuo.supra.login.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.base.BaseLocalService
import com.liulishuo.supra.center.extension.ToastExtensions
import com.liulishuo.supra.center.thread.SchedulerProvider
import com.liulishuo.supra.center.util.MD5Util
import com.liulishuo.supra.center.util.StorageUtils
import com.liulishuo.supra.login.LoginLog
import com.liulishuo.supra.login.R
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.io.File

class UpdateService : BaseLocalService() {
    private var downloadTask: DownloadTask? = null
    private val notification by lazy { DownloadNotification(this) }

    /**
     * A null intent starts nothing. The return value is left to the base service.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let {
            val version = it.getStringExtra("extra.app.version")
            val url = it.getStringExtra("extra.app.url")
            val md5 = it.getStringExtra("extra.app.md5")
            startDownload(this, url, version, md5)
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startDownload(context: Context, url: String, version: String, md5: String) {

        // A non-null task means a download is still in progress, so later start commands are
        // ignored until taskEnd or finishDownload resets the field.
        if (downloadTask == null) {
            val builder = DownloadTask.Builder(url, downloadDirUri())
            // The file name is built from the version, for example "1.2.0" gives supra-1.2.0.apk.
            // Progress callbacks are throttled to at most one every 30 ms, and an already
            // completed file with this name lets the task pass without downloading again.
            downloadTask = builder.setFilename("supra-$version.apk").setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(true).build()
            downloadTask?.enqueue(UpdateDownloadListener(context, md5))
            LoginLog.logInfo("UpdateService", "init download task and enqueue: $url")
        } else {
            LoginLog.logInfo("UpdateService", "download task is running")
        }
    }

    /**
     * 下载目录的 Uri
     *
     * @return Uri
     */
    private fun downloadDirUri(): Uri {
        val downloadCacheDir = StorageUtils.getDownloadDir(this)
        val downloadDir = File(downloadCacheDir, "download_apk")
        if (!downloadDir.exists()) {
            // Creates the directory and any missing parents the first time it is needed.
            downloadDir.mkdirs()
        }
        return Uri.fromFile(downloadDir)
    }

    /**
     * Error handler for the verification subscription. It only logs the throwable.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            Logger.logError("RxExtensions", t, "Observable.onError")
        }
    }

    /**
     * 下载监听
     */
    inner class UpdateDownloadListener(
        private val context: Context,
        private val md5: String?
    ) : DownloadListener1() {
        override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
            LoginLog.logInfo("UpdateService", "download start ${task.file}")
            // Notification id 1 at 0% moves the service to the foreground for the length of the
            // download. Later progress calls update this same notification.
            startForeground(1, notification.showProgress(0))
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            LoginLog.logInfo("UpdateService", "download progress $currentOffset/$totalLength")
            // The percentage is truncated toward zero, for example 512 of 2048 bytes gives 0.25 ×
            // 100 = 25.
            val process = ((currentOffset * 1.0f / totalLength) * 100).toInt()
            notification.showProgress(process)
        }

        override fun taskEnd(
            task: DownloadTask,
            cause: EndCause,
            realCause: Exception?,
            model: Listener1Assist.Listener1Model
        ) {
            LoginLog.logInfo("UpdateService", "download end cause:$cause, apk: ${task.file}")

            // Only COMPLETED leads to verification. Any other end cause shows the failure toast,
            // leaves the foreground state and clears the task so that a new start command can
            // enqueue again.
            if (cause == EndCause.COMPLETED) {
                verifyApk(task)
            } else {
                ToastExtensions.showToast(R.string.login_download_failed)
                stopForeground(true)
                downloadTask = null
            }
        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        }

        private fun verifyApk(task: DownloadTask) {
            // Any exception thrown during the MD5 check becomes false through onErrorReturn. After
            // the single result is emitted, doOnComplete resets the service state, and the result
            // is then handled on the main scheduler.
            Observable.fromCallable {
                checkMd5(task)
            }.onErrorReturn {
                verifyErrorResult(it)
            }.doOnComplete {
                finishDownload(this@UpdateService)
            }.subscribeOn(SchedulerProvider.ioScheduler())
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(Consumer<Boolean> { result ->
                    if (result) {
                        AppUpdateManager.installApk(context, task.file?.path)
                    } else {
                        ToastExtensions.showToast(R.string.login_download_failed)
                    }
                }, ErrorLogConsumer)
        }

        private fun checkMd5(task: DownloadTask): Boolean {
            val md5FromFile = MD5Util.fileToMD5(task.file?.path)
            // The comparison ignores case, so "ABC" matches "abc". On a mismatch the file is
            // deleted, so the next task downloads it again instead of passing over the bad copy.
            return md5FromFile.equals(md5, true).also { result ->
                if (!result) {
                    task.file?.delete()
                    LoginLog.logInfo("UpdateService", "md5 校验失败: ${task.file}")
                }
            }
        }

        /**
         * Turns any verification error into a normal false result, so the user sees the failure
         * toast instead of the error reaching ErrorLogConsumer.
         */
        private fun verifyErrorResult(error: Throwable): Boolean = false

        /**
         * Leaves the foreground state and clears downloadTask, which allows a later start command
         * to begin a new download.
         */
        private fun finishDownload(service: UpdateService) {
            service.stopForeground(true)
            service.downloadTask = null
        }
    }


}
