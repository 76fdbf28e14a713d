package com.liulishuo.thanossdk.utils

/**
 * Lazy log-message block that embeds the command array in its text.
 */
private class LogcatCommandArrayMessage(private val commandArray: Array<String>) :
    () -> String? {
    override fun invoke() = "commandArray $commandArray"
}
