/*
 * RxJava Function that tags each emitted session Either with the fixed key pair given at
 * construction. For example, with sessionId "a" and timestamp 5, an input t becomes (("a", 5), t).
 * The session value passes through unchanged.
 */
package com.liulishuo.russell.ui.real_name

import com.liulishuo.russell.BindMobileSession
import com.liulishuo.russell.RespondSMSWithoutCode
import com.liulishuo.russell.VerifyMobileWithoutCode
import com.liulishuo.russell.internal.Either
import io.reactivex.functions.Function

internal class SessionPairMapper(
        private val sessionId: String,
        private val timestamp: Long
) : Function<Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>, Pair<Pair<String, Long>, Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>>> {
    override fun apply(t: Either<BindMobileSession, Either<VerifyMobileWithoutCode, RespondSMSWithoutCode>>) =
            (sessionId to timestamp) to t
}
