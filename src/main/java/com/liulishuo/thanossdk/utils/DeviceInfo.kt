/*
 * Reads device and app facts for reporting, substituting fallback values when the platform gives
 * nothing usable.
 */
package com.liulishuo.thanossdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

object DeviceInfo {
    /**
     * Null or empty input gives ""; otherwise only the first character is upper-cased if needed.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    @SuppressLint("NewApi")
    fun getAppVersion(context: Context): String {
        return try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing versionName or any lookup exception yields "unknown".
            return info.versionName ?: "unknown"
        } catch (e: Exception) {
            e.printStackTrace()
            "unknown"
        }
    }

    fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        // The containment check is case-sensitive. Manufacturer "Google" with model "Google Pixel"
        // gives "Google Pixel", and with model "Pixel 7" it gives "Google Pixel 7".
        return if (model.contains(manufacturer)) {
            capitalize(model)
        } else capitalize(manufacturer) + " " + model
    }

    fun getProcessorCount(): Int {
        val count: Int = Runtime.getRuntime().availableProcessors()
        // A non-positive count from the runtime is replaced by 5.
        return if (count <= 0) 5 else count
    }

    fun getOsVersion(): String {
        return "" + Build.VERSION.RELEASE
    }
}
