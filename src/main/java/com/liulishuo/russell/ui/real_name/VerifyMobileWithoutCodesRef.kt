/*
 * Reads and writes state.verifyMobileWithoutCodes with explicit types. Entries are never edited in
 * place: each change passes a whole new map to set.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.VerifyMobileWithoutCode
import kotlinx.collections.immutable.ImmutableMap

internal class VerifyMobileWithoutCodesRef(private val state: NavigationActivity.State) {
    fun get(): ImmutableMap<String, VerifyMobileWithoutCode> =
            state.verifyMobileWithoutCodes

    fun set(value: ImmutableMap<String, VerifyMobileWithoutCode>) {
        state.verifyMobileWithoutCodes = value
    }
}
