/*
 * Reads and writes state.respondSMSWithoutCodes, a map from a String key to a Long paired with a
 * RespondSMSWithoutCode; set replaces the whole map.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.RespondSMSWithoutCode
import kotlinx.collections.immutable.ImmutableMap

internal class RespondSMSWithoutCodesProperty(private val state: NavigationActivity.State) {
    fun get() = state.respondSMSWithoutCodes
    fun set(value: ImmutableMap<String, Pair<Long, RespondSMSWithoutCode>>) {
        state.respondSMSWithoutCodes = value
    }
}
