/*
 * Filters errors so that callback only receives Throwables that are Marker instances; any other
 * error is ignored.
 */
package com.liulishuo.llspay

internal class DoOnCancelCallback(private val callback: (Throwable) -> Unit) :
    (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        if (it is Marker) {
            callback(it)
        }
    }

}
