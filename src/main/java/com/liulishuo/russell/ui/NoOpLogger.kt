package com.liulishuo.russell.ui

/**
 * Default logger that discards both tag and message.
 */
object NoOpLogger: (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
    }
}

/** The SDK's debug log: lines reach logcat while Logger.enabled is on. */
val log: com.liulishuo.russell.ui.log.Logger = com.liulishuo.russell.ui.log.Logger()
