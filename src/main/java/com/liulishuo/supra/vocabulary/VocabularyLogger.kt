/*
 * Sends debug and error logs to LogFacade under a fixed "Vocabulary" category, passing every other
 * argument through unchanged.
 */
package com.liulishuo.supra.vocabulary

import com.liulishuo.log.LogFacade

/**
 * Vocabulary logger
 */
object VocabularyLogger {
    fun log(tag: String?, message: String?, vararg args: Any?) {
        // The spread operator passes each vararg element on as a separate argument.
        LogFacade.debug("Vocabulary", tag, message, *args)
    }

    fun logError(tag: String?, throwable: Throwable?, message: String?, vararg args: Any?) {
        LogFacade.error("Vocabulary", tag, throwable, message, *args)
    }
}
