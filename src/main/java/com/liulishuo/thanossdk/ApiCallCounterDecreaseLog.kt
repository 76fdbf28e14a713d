/*
 * Builds, on invocation, a log message reporting the counter's decreased value.
 */
package com.liulishuo.thanossdk

internal class ApiCallCounterDecreaseLog(private val newValue: Int) : () -> String {

    override fun invoke(): String {
        return "ApiCallCounter.decrease is called, newValue = $newValue"
    }
}
