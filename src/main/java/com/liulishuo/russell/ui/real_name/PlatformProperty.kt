/*
 * Reads and writes the platform String kept in NavigationActivity.State.
 */
package com.liulishuo.russell.ui.real_name

internal class PlatformProperty(private val state: NavigationActivity.State) {
    fun get(): String = state.platform
    fun set(value: String) {
        state.platform = value
    }
}
