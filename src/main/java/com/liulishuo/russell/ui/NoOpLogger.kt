package com.liulishuo.russell.ui

/**
 * Default logger that discards both tag and message.
 */
object NoOpLogger: (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
    }
}
