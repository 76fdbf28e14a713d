/*
 * When invoked, returns the stored value's toString; a null value yields "null".
 */
package com.liulishuo.thanos.user.behavior

internal class CollectUserBehaviorPrintMessage(private val date: Any?) : (() -> String) {
    override fun invoke(): String {
        return date.toString()
    }
}
