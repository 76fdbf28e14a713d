/*
 * Checks runtime permissions through one shared instance. An empty array counts as all granted.
 */
package com.liulishuo.supra.center.util

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionUtil private constructor() {
    /** True when every one of the permissions is granted. */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    companion object {
        /**
         * This is the only instance, since the constructor is private.
         */
        val instance = PermissionUtil()
    }
}
