/*
 * Reads and writes state.bindMobileSessions, a map from a String key to a Long paired with a
 * nested Either of three session kinds. Set replaces the whole immutable map at once.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import kotlinx.collections.immutable.ImmutableMap

internal class BindMobileSessionsProperty(private val state: NavigationActivity.State) {
    fun get() = state.bindMobileSessions
    fun set(value: ImmutableMap<String, Pair<Long, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>>) {
        state.bindMobileSessions = value
    }
}
