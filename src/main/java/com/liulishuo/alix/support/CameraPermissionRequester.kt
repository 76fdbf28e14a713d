/*
 * Asks for the camera permission for an activity and turns PermissionRequest's true or false
 * answer into onGranted or onDenied on the given callback.
 */
package com.liulishuo.alix.support

import android.Manifest
import androidx.fragment.app.FragmentActivity

class CameraPermissionRequester(private val activity: FragmentActivity) {
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    fun requestCamera(callback: PermissionCallback) {
        PermissionRequest.request(activity, Manifest.permission.CAMERA) { granted ->
            if (granted) callback.onGranted() else callback.onDenied()
        }
    }
}
