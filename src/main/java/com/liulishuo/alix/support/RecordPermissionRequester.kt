/*
 * Asks for the microphone permission through PermissionRequest for the given activity and turns
 * its single boolean answer into a call to either onGranted or onDenied.
 */
package com.liulishuo.alix.support

import android.Manifest
import androidx.fragment.app.FragmentActivity

class RecordPermissionRequester(private val activity: FragmentActivity) {
    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    fun requestRecordAudio(callback: PermissionCallback) {
        PermissionRequest.request(activity, Manifest.permission.RECORD_AUDIO) { granted ->
            if (granted) callback.onGranted() else callback.onDenied()
        }
    }
}
