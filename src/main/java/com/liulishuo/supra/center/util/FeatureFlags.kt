package com.liulishuo.supra.center.util

/**
 * Which process runs what: the full set of SDKs starts, and crash reports are uploaded, from the
 * main process only.
 */
object FeatureFlags {
    val isEnabled: Boolean
        get() = ProcessUtil.isMainProcess()

    val isUploadProcess: Boolean
        get() = ProcessUtil.isMainProcess()
}
