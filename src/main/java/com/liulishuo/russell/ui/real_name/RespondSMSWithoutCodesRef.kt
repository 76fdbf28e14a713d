/*
 * Reads and writes state.respondSMSWithoutCodes with explicit types. Because the map is immutable,
 * each change is made by passing a new map to set.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RespondSMSWithoutCode
import kotlinx.collections.immutable.ImmutableMap

internal class RespondSMSWithoutCodesRef(private val state: NavigationActivity.State) {
    fun get(): ImmutableMap<String, Pair<Long, RespondSMSWithoutCode>> =
            state.respondSMSWithoutCodes

    fun set(value: ImmutableMap<String, Pair<Long, RespondSMSWithoutCode>>) {
        state.respondSMSWithoutCodes = value
    }
}
