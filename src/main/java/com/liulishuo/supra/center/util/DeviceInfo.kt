package com.liulishuo.supra.center.util

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.liulishuo.supra.center.AppContext
import com.liulishuo.supra.center.user.UserSession
import java.util.UUID

/**
 * This install's device id (made once and kept), the app's version and the device model.
 */
object DeviceInfo {
    private const val PREFS = "center.device"
    private const val KEY_DEVICE_ID = "key.device_id"

    @Volatile
    private var deviceId: String? = null

    @Synchronized
    fun getDeviceId(): String = deviceId ?: run {
        val prefs = AppContext.application.getSharedPreferences(PREFS, 0)
        prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY_DEVICE_ID, it).apply()
        }
    }.also { deviceId = it }

    /** The device id that the trade server keys orders by. */
    val sDeviceId: String
        get() = getDeviceId()

    /** The signed-in user's access token, or "" when signed out. */
    fun token(): String = UserSession.getAccessToken().orEmpty()

    private val packageInfo
        get() = AppContext.application.let { it.packageManager.getPackageInfo(it.packageName, 0) }

    fun getVersionCode(): Long = runCatching { PackageInfoCompat.getLongVersionCode(packageInfo) }.getOrDefault(0L)

    fun getVersionName(): String = runCatching { packageInfo.versionName }.getOrNull().orEmpty()

    fun getAppVersion(): String = getVersionName()

    fun getDeviceModel(): String = Build.MODEL.orEmpty()
}
