/*
 * Reads and writes state.bindMobileSessions, with the full value type written out on both getter
 * and setter. The map is immutable, so an update means reading it, building a changed copy, then
 * passing that copy to set.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import kotlinx.collections.immutable.ImmutableMap

internal class BindMobileSessionsRef(private val state: NavigationActivity.State) {
    fun get(): ImmutableMap<String, Pair<Long, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>> =
            state.bindMobileSessions

    fun set(value: ImmutableMap<String, Pair<Long, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>>) {
        state.bindMobileSessions = value
    }
}
