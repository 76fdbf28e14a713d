/*
 * Uploads crash files from the crash directory when the network callback fires. onNetwork lists
 * the directory, then uploadCrashFiles checks the Wi-Fi-only setting and hands each file to
 * uploadCrashFile. That method enqueues an asynchronous request built by SdkConfig and deletes the
 * file once the server answers with success. Files whose upload fails stay on disk for a later
 * callback.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.callback.NetworkCallback
import com.liulishuo.thanossdk.onlyWifi
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.utils.FileUtils
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

internal class UploadThanosCrashFile : NetworkCallback {

    private val tag = "UploadThanosCrashFile"

    /**
     * Returns every entry of the crash directory, unfiltered. If the directory is missing or
     * unreadable, listFiles gives null and the list stays empty, and any exception is logged
     * rather than thrown.
     */
    private fun getCrashProtoFiles(): List<File> {
        val arr = mutableListOf<File>()
        try {
            val files = File(FileUtils.crashDir)
            files.listFiles()?.let {
                arr.addAll(it)
            }
        } catch (e: Exception) {
            ThanosSelfLog.error(tag) { "$e" }
        }
        return arr
    }

    override fun onNetwork(thanosNetwork: ThanosNetwork) {

        ThanosSelfLog.verbose(tag) { "UploadThanosCrashFile" }

        val files = getCrashProtoFiles().toTypedArray()

        uploadCrashFiles(files, thanosNetwork.config, thanosNetwork.okHttpClient)
    }

    internal fun uploadCrashFile(
        file: File,
        config: SdkConfig, okHttpClient: OkHttpClient
    ): Int {
        ThanosSelfLog.verboseRaw(tag, "uploadCrashFile is called , file = ${file.absoluteFile}")

        // Set to 1 on failure; the callbacks run asynchronously and may not have run yet on return
        var failed = 0

        val request = config.buildUploadCrashRequest(file)

        // If SdkConfig builds no request for the file, nothing is sent and 0 is returned.
        request?.let {
            try {
                // upload and if is ok delete it!
                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        failed = 1
                        ThanosSelfLog.verbose(tag) { "failed upload ${e.message}" }
                    }

                    override fun onResponse(call: Call, response: Response) {
                        if (!response.isSuccessful)  {
                            ThanosSelfLog.verbose(tag) { "failed upload ${response.code}" }
                            failed = 1
                            response.close()
                            return
                        }
                        ThanosSelfLog.verbose(tag) {
                            "uploadCrashFile result = ${response.isSuccessful}, " +
                                    "name = ${file.path}"
                        }
                        // Reading the body consumes it and closes the response before the file is
                        // deleted.
                        response.body?.string()

                        try {
                            file.delete()
                        } catch (e: Exception) {
                            ThanosSelfLog.error(tag) { "delete file failed ${e.message}" }
                        }
                    }
                })
            } catch (e: IOException) {
                failed = 1
                ThanosSelfLog.error(tag) { e.message }
            }
        }
        return failed
    }

    internal fun uploadCrashFiles(
        files: Array<File>?,
        config: SdkConfig, okHttpClient: OkHttpClient
    ) {
        files ?: return

        val isOnlyWifi = config.read(onlyWifi)
        val isInWifi = NetworkInfoHelper.isInWifi()

        ThanosSelfLog.verbose(tag) {
            "isOnlyWifi = $isOnlyWifi, isInWifi = $isInWifi size = ${files.size}"
        }

        // With the Wi-Fi-only setting on and the device off Wi-Fi, no file is uploaded at all.
        if (isOnlyWifi && !isInWifi) return

        var failedCount = 0
        files.forEach {
            failedCount += uploadCrashFile(it, config, okHttpClient)
            // Sums the returned values and stops once the sum reaches 3; for example, returns of
            // 1, 0, 1, 1 stop the loop after the fourth file.
            if (failedCount >= 3) return
        }
    }
}
