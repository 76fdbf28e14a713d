package com.liulishuo.alix.support

import android.content.Context

object ConfigHelper {
    /** The app's version name from its package info, or "" when it has none. */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
