/*
 * Bridges CameraView events to a CompletionCallback. A successful open becomes onComplete, and
 * every camera error becomes onError with a code from CameraErrorType.
 */
package com.liulishuo.alix.camera

import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions

class CameraEventListener(private val completeCallback: CameraController.CompletionCallback) : CameraListener() {
    override fun onCameraError(exception: CameraException) {
        kotlin.run {
            super.onCameraError(exception)
        }

        // Reasons 1 and 6 both map to OpenCameraFailed, and any other reason is reported as
        // ParamsError.
        when (exception.reason) {
            1 -> {
                completeCallback.onError(exception, CameraErrorType.OpenCameraFailed.errorCode)
            }
            6 -> {
                completeCallback.onError(exception, CameraErrorType.OpenCameraFailed.errorCode)
            }
            else -> {
                completeCallback.onError(exception, CameraErrorType.ParamsError.errorCode)
            }
        }
    }

    override fun onCameraOpened(options: CameraOptions) {
        kotlin.run {
            super.onCameraOpened(options)
        }
        // This runs on every opened event while the listener stays attached, not only the first
        // one.
        completeCallback.onComplete()
    }
}
