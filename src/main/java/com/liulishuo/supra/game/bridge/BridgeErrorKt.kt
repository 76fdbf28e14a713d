/*
 * Builds cocoskit bridge Error values from a BridgeError's code; a null message or throwable
 * becomes an empty message.
 */
package com.liulishuo.supra.game.bridge

import com.liulishuo.cocoskit.bridge.Error

fun BridgeError.createError(message: String?): Error = Error.create(
    code, message ?: ""
)

fun BridgeError.createErrorFromThrowable(throwable: Throwable?): Error = createError(throwable?.message)
