/*
 * Uploads log files listed by ThanosNative when the network callback fires. Each upload runs
 * synchronously on the caller's thread. A successful response makes ThanosNative delete the file,
 * and a failure leaves it for a later attempt. uploadThanosLogs applies the Wi-Fi-only setting and
 * stops after three failures.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.callback.NetworkCallback
import com.liulishuo.thanossdk.onlyWifi
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.thanosnative.ThanosNative
import com.liulishuo.thanossdk.utils.NetworkInfoHelper
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient

internal class UploadThanosFile : NetworkCallback {

    private val tag = "UploadThanosFile"

    override fun onNetwork(thanosNetwork: ThanosNetwork) {
        try {
            val filenames = ThanosNative.fetchLogFile()
            uploadThanosLogs(
                filenames, thanosNetwork.config, thanosNetwork.okHttpClient
            )
        } catch (e: Exception) {
            ThanosSelfLog.error(tag) { "$e" }
        }
    }

    internal fun uploadThanosLog(
        file: File,
        config: SdkConfig, okHttpClient: OkHttpClient
    ): Int {

        val client = okHttpClient

        val request = config.buildUploadRequest(file)

        // Returns 0 on success or when SdkConfig builds no request, and 1 on a non-success
        // response or an IOException.
        return request?.let {
            try {
                val response = client.newCall(request).execute()
                ThanosSelfLog.verbose(tag) {
                    "uploadThanosLog result = ${response.isSuccessful}, " +
                            "name = ${file.path}"
                }
                if (response.isSuccessful) {
                    // Reading the body to a string consumes it and closes the response.
                    response.body?.string()
                    ThanosNative.deleteLogFile(file.absolutePath)
                } else {
                    response.close()
                    return 1
                }
                return 0
            } catch (e: IOException) {
                ThanosSelfLog.error(tag) { e.message }
                return 1
            }
        } ?: 0
    }

    internal fun uploadThanosLogs(
        files: Array<String>?,
        config: SdkConfig, okHttpClient: OkHttpClient
    ){

        if (files == null) return

        val isOnlyWifi = config.read(onlyWifi)


        val isInWifi = NetworkInfoHelper.isInWifi()
        ThanosSelfLog.verbose(tag) {
            "isOnlyWifi = $isOnlyWifi, isInWifi = $isInWifi filesize${files.size}"
        }

        // In Wi-Fi-only mode off Wi-Fi, every file is skipped and left for a later callback.
        if (isOnlyWifi && !isInWifi) {
            return
        }

        var failedCount = 0

        files.forEach { it ->
            failedCount += uploadThanosLog(File(it), config, okHttpClient)
            // Failures need not be consecutive: with results 1, 0, 0, 1, 1 the loop stops after
            // the fifth file.
            if (failedCount >= 3) return
        }
    }

}
