/*
 * Reads and writes the Int type in NavigationActivity.State, which ErrorHandler checks.
 */
package com.liulishuo.russell.ui.real_name

internal class TypeProperty(private val state: NavigationActivity.State) {
    fun get(): Int = state.type
    fun set(value: Int) {
        state.type = value
    }
}
