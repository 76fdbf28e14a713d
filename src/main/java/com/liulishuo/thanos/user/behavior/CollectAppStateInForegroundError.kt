/*
 * Lazily builds the message "e =" plus the wrapped exception text.
 */
package com.liulishuo.thanos.user.behavior

internal class CollectAppStateInForegroundError(private val e: Exception) : (()->String) {
    override fun invoke(): String {
        return "e =$e"
    }
}
