/*
 * Numeric codes passed to CompletionCallback.onError for camera failures.
 */
package com.liulishuo.alix.camera

enum class CameraErrorType(val errorCode: Int) {
    ParamsError(101),
    PermissionDenied(102),
    OpenCameraFailed(103),
    CloseCameraFailed(104)
}
