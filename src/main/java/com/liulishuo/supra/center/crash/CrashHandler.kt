/*
 * Sets up process-wide crash handling on top of Bugly's CrashReport. init puts a chained handler
 * in front of whatever default uncaught-exception handler existed and starts CrashReport. Outside
 * the upload process it then wraps that handler again and swaps Bugly's native handler by
 * reflection. An uncaught Java exception flows through forwardJavaCrash, which posts it to
 * CrashReport, and then into ChainedExceptionHandler. That handler writes a local log file and
 * either hands off to the earlier handler or kills the process. Crash logs share one directory
 * that is pruned to the newest four files, and the initialized flag makes init run only once.
 */
package com.liulishuo.supra.center.crash

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import com.liulishuo.optimizer.crash.CrashOptimizer
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.CenterConfig
import com.liulishuo.supra.center.Logger
import com.liulishuo.supra.center.cache.CacheDirManager
import com.liulishuo.supra.center.util.DeviceInfo
import com.liulishuo.supra.center.util.FeatureFlags
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.bugly.crashreport.common.info.a
import com.tencent.bugly.crashreport.common.strategy.c
import com.tencent.bugly.crashreport.crash.e
import com.tencent.bugly.crashreport.crash.jni.NativeCrashHandler
import com.tencent.bugly.crashreport.crash.jni.NativeExceptionHandler
import com.tencent.bugly.crashreport.crash.jni.b
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.concurrent.TimeoutException
import kotlin.system.exitProcess

/**
 * 处理应用级的 crash 信息
 */
object CrashHandler {

    /**
     * Set by the first init call so later calls return at once; being volatile, a write from one
     * thread is visible to reads from others.
     */
    @Volatile
    private var initialized = false


    /**
     * 按最后修改时间从旧到新排序
     */
    private val FILE_AGE_COMPARATOR = Comparator<File> { x, y ->
        when {
            // Sorting with this puts the oldest file first, e.g. times 300, 100, 200 sort to 100,
            // 200, 300.
            x.lastModified() > y.lastModified() -> {
                1
            }
            x.lastModified() < y.lastModified() -> {
                -1
            }
            else -> {
                // Equal times compare as 0, and Arrays.sort on objects is stable, so such files
                // keep their listing order.
                0
            }
        }
    }

    // 只保留最新的 4 个日志文件
    private fun deleteOldLogs(path: String) {
        // Called right after a new crash file is written, so that new file counts among the four
        // kept.
        val dir = File(path)
        if (!dir.isDirectory) {
            return
        }
        val files = dir.listFiles()
            ?: return
        // Four or fewer files, or a missing or unlistable directory, means nothing is deleted.
        if (files.size <= 4) {
            return
        }
        Arrays.sort(files, FILE_AGE_COMPARATOR)
        // With 6 files sorted oldest first, indices 0 and 1 are deleted and the newest four
        // remain; a failed delete is ignored.
        for (i in 0 until files.size - 4) {
            files[i]?.delete()
        }
    }

    private fun installJavaHandler(handler: Thread.UncaughtExceptionHandler) {
        // Replaces the default handler that init set a moment earlier; the chained handler is
        // still reached through forwardJavaCrash.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            forwardJavaCrash(customCrashHandler = handler, thread = t, throwable = e)
        }
        Logger.logDebug("SupraCrash", "magicJavaCrash")
    }

    private fun forwardJavaCrash(
        customCrashHandler: Thread.UncaughtExceptionHandler,
        thread: Thread,
        throwable: Throwable
    ) {
        Logger.logError("SupraCrash", throwable, "magicJavaCrash handle $thread")
        // Posting comes before the chained handler runs because that handler may kill the process.
        CrashReport.postCatchedException(throwable, thread)
        customCrashHandler.uncaughtException(thread, throwable)
    }

    // 通过反射把 Bugly 的 NativeExceptionHandler 换成 NativeCrashPackager
    private fun installNativeHandler() {
        // runCatching is inline, so each return below leaves the whole method. A null or
        // wrong-typed value skips the swap without the ok log, while a missing field or an access
        // error lands in onFailure.
        runCatching {
            val handler = NativeCrashHandler.getInstance()
            // The current native handler is read from NativeCrashHandler's field i, and only a
            // NativeExceptionHandler value goes on.
            val handlerField = NativeCrashHandler::class.java.getDeclaredField("i").apply {
                isAccessible = true
            }
            val crashPackager = handlerField[handler] as? NativeExceptionHandler
                ?: return
            // All four fields of b are read from the existing handler so the replacement is built
            // from the same values.
            val fieldA =
                b::class.java.getDeclaredField("a").apply {
                    isAccessible = true
                }
            val fieldB =
                b::class.java.getDeclaredField("b").apply {
                    isAccessible = true
                }
            val fieldC =
                b::class.java.getDeclaredField("c").apply {
                    isAccessible = true
                }
            val fieldD = b::class.java.getDeclaredField("d").apply {
                isAccessible = true
            }
            // The values go to NativeCrashPackager in its constructor order (context, a, e, c),
            // which is why field c is read before field b.
            val context = fieldA.get(crashPackager) as? Context ?: return
            val strategy = fieldC.get(crashPackager) as? a ?: return
            val detailHandler = fieldB.get(crashPackager) as? e ?: return
            val strategyBean = fieldD.get(crashPackager) as? c ?: return
            // Writing the new object into field i makes it NativeCrashHandler's handler from here
            // on.
            handlerField
                .set(
                    handler,
                    NativeCrashPackager(context, strategy, detailHandler, strategyBean)
                )
            Logger.logDebug("SupraCrash", "magicNativeCrash ok")
        }.onFailure {
            Logger.logError("SupraCrash", it, "magicNativeCrash failed")
        }
    }

    /**
     * Builds key=value header lines plus the stack traces of thr and its direct cause, then writes
     * them to a new file in the crash directory.
     */
    private fun saveCrashLog(thr: Throwable) {
        val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
        val timestamp = System.currentTimeMillis()
        val timeString = dateFormat.format(Date())
        val log = StringBuilder()
        val header: MutableMap<String, String> = HashMap()
        header["VersionCode"] = DeviceInfo.getVersionCode().toString()
        header["VersionName"] = DeviceInfo.getVersionName()
        header["SoftwareVersion"] = Build.VERSION.RELEASE
        header["SerialNumber"] = Build.SERIAL
        header["BuildNumber"] = Build.ID
        header["BuildDate"] = CenterConfig.getBuildTime()
        header["Model"] = Build.MODEL
        header["Time"] = timeString
        // HashMap has no fixed key order, so the header lines can come out in any order.
        for (key in header.keys) {
            log.append(key).append("=").append(header[key]).append("\n")
        }
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        thr.printStackTrace(printWriter)
        val cause: Throwable? = thr.cause
        cause?.printStackTrace(printWriter)
        printWriter.close()
        log.append(writer.toString())
        val crashDirPath = CacheDirManager.getCrashDirPath()
        // save it down
        var fos: FileOutputStream? = null
        try {
            // Names look like crash-<time>-<millis>.log, so two crashes in the same second still
            // get different names unless their millis match.
            val crashFileName = "crash-" + timeString + "-" + timestamp + ".log"
            val crashFile = File(crashDirPath, crashFileName)
            fos = FileOutputStream(crashFile)
            fos.write(log.toString().toByteArray())
            // Pruning runs only after a successful write, so a failed write leaves the old logs
            // untouched.
            deleteOldLogs(crashDirPath)
            Logger.logDebug(
                "SupraCrash",
                "save crash log to %s",
                crashFile.absoluteFile
            )
        } catch (e: Exception) {
            // A failure to open or write the file is only logged, and the caller's crash handling
            // carries on.
            Logger.logDebug(
                "SupraCrash",
                "save crash fail $e"
            )
        } finally {
            // Closing in finally releases the stream even when the write throws.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun init(context: Application) {
        if (initialized) {
            return
        }
        initialized = true
        Logger.logDebug("SupraCrash", "init AppCrash")
        // CrashOptimizer is set up only in non-debug builds.
        if (!CenterConfig.isDebug) {
            CrashOptimizer.init(null)
        }
        // Read before anything replaces the default, so the delegate is whatever handler existed
        // before init; it may be null.
        val originalExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        val chainedHandler = ChainedExceptionHandler(originalExceptionHandler)
        Thread.setDefaultUncaughtExceptionHandler(chainedHandler)
        val build = CenterConfig.getCommitHash()
        val debugMode = CenterConfig.isDebug
        val strategy = CrashReport.UserStrategy(context)
        // The same FeatureFlags.isUploadProcess value also decides below whether the extra Java
        // and native hooks go in, and in ChainedExceptionHandler whether crashes reach the
        // delegate.
        strategy.setUploadProcess(FeatureFlags.isUploadProcess)
        CrashReport.initCrashReport(context, build, debugMode, strategy)
        // In the upload process the chained handler stays as installed above and the native
        // handler is left alone.
        if (!FeatureFlags.isUploadProcess) {
            installJavaHandler(chainedHandler)
            installNativeHandler()
        }
    }

    fun reportThrowable(throwable: Throwable?) {
        // A null throwable is ignored; otherwise it is posted and logged without ending the
        // process.
        throwable ?: return
        CrashReport.postCatchedException(throwable)
        Logger.logError("SupraCrash", throwable, "report throwable")
    }

    fun setUserId(userId: String?) {
        // A null id is sent as an empty string.
        CrashReport.setUserId(AppContext.application, userId.orEmpty())
    }

    /**
     * Last step of the Java crash path: it filters one watchdog case, saves a log, then either
     * lets the earlier handler take over or kills the process.
     */
    private class ChainedExceptionHandler(private val delegate: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, ex: Throwable) {
            // A TimeoutException on the thread named FinalizerWatchdogDaemon is only logged: no
            // file is saved, the delegate is not called and the process is not killed.
            if (thread.name == "FinalizerWatchdogDaemon" && ex is TimeoutException) {
                Logger.logError("SupraCrash", ex, "Watch dog timeout")
                return
            }
            try {
                Logger.logError("SupraCrash", ex, "uncaught exception")
                saveCrashLog(ex)
            } finally {
                // This runs even if logging or saving throws. In the upload process or a debug
                // build the earlier handler, if any, takes over; otherwise the process kills
                // itself, and exitProcess(0) follows in case killProcess returns.
                if (FeatureFlags.isUploadProcess || CenterConfig.isDebug) {
                    delegate?.uncaughtException(thread, ex)
                } else {
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
            }
        }
    }
}
