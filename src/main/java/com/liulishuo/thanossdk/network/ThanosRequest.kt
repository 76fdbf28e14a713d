/*
 * Extension builders on SdkConfig for the SDK's HTTP requests, all rooted at the configured host.
 * The config request is a GET carrying app and device query parameters. The two upload requests
 * post one file as a multipart form part with identical field names and differ only in path. Each
 * builder returns null, rather than throwing, for the failures it catches.
 */
package com.liulishuo.thanossdk.network

import com.liulishuo.thanossdk.AppContextHolder
import com.liulishuo.thanossdk.SdkConfig
import com.liulishuo.thanossdk.host
import com.liulishuo.thanossdk.read
import com.liulishuo.thanossdk.utils.DeviceInfo
import com.liulishuo.thanossdk.utils.FileNameCodec
import com.liulishuo.thanossdk.utils.ThanosSelfLog
import java.io.File
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import thanos.OSType

internal fun SdkConfig.buildConfigRequest(userId: String?): Request? {
        try {
            // toHttpUrlOrNull returns null for a malformed host, and the whole chain then yields a
            // null request.
            val url = "${read(host)}/config/v2".toHttpUrlOrNull()?.newBuilder()
                    ?.addQueryParameter("user_id", userId)
                    ?.addQueryParameter("os_type", OSType.ANDROID.toString())
                    ?.addQueryParameter("thanos_sdk_version", "4.0.6")
                    ?.addQueryParameter("app_version", AppContextHolder.getContext()?.let { DeviceInfo.getAppVersion(it) })
                    ?.addQueryParameter("os_version", DeviceInfo.getOsVersion())
                    ?.addQueryParameter("device_model", DeviceInfo.getDeviceName())
                    ?.build()

            return if (url != null) {
                Request.Builder().url(url).get().build()
            } else {
                null
            }
        } catch (e: IllegalArgumentException) {
            ThanosSelfLog.error("ThanosConfig") {e.message}
            return null
        }
    }

/**
 * The form part's filename is FileNameCodec's encoding of the absolute path.
 */
internal fun SdkConfig.buildUploadCrashRequest(file: File): Request? {
    try {
        // asRequestBody reads the file only when the body is written, so a missing file fails at
        // send time, not in this catch.
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "thanos_bytes",
                FileNameCodec.encode(file.absolutePath),
                file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
            .build()
        // An invalid host makes url() throw IllegalArgumentException, which is caught below and
        // returned as null.
        return Request.Builder().url("${read(host)}/upload/crash").post(requestBody).build()
    } catch (e:Exception) {
        ThanosSelfLog.error("ThanosConfig") {e.message}
        return null
    }
}

internal fun SdkConfig.buildUploadRequest(file: File): Request? {
    try {
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart(
                "thanos_bytes",
                FileNameCodec.encode(file.absolutePath),
                file.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            )
            .build()

        return Request.Builder().url("${read(host)}/upload").post(requestBody).build()
    } catch (e:Exception) {
        ThanosSelfLog.error("ThanosConfig") {e.message}
        return null
    }
}
