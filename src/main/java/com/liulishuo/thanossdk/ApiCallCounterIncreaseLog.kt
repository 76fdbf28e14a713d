/*
 * Builds, on invocation, a log message reporting the counter's increased value.
 */
package com.liulishuo.thanossdk

internal class ApiCallCounterIncreaseLog(private val newValue: Int) : () -> String {

    override fun invoke(): String {
        return "ApiCallCounter.increase is called, newValue = $newValue"
    }
}
