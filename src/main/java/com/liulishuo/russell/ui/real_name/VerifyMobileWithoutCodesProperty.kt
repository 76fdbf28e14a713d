/*
 * Reads and writes state.verifyMobileWithoutCodes, a map from a String key to a
 * VerifyMobileWithoutCode. Set swaps in the whole immutable map.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.VerifyMobileWithoutCode
import kotlinx.collections.immutable.ImmutableMap

internal class VerifyMobileWithoutCodesProperty(private val state: NavigationActivity.State) {
    fun get(): ImmutableMap<String, VerifyMobileWithoutCode> =
            state.verifyMobileWithoutCodes

    fun set(value: ImmutableMap<String, VerifyMobileWithoutCode>) {
        state.verifyMobileWithoutCodes = value
    }
}
