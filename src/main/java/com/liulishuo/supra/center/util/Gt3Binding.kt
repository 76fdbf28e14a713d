package com.liulishuo.supra.center.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class Gt3Binding private constructor() {
    /** Opens the system's settings page of this app, where its permissions are granted. */
    fun openPermissionSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }

    companion object {
        val instance = Gt3Binding()
    }
}
