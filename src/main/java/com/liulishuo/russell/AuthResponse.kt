/*
 * Models the raw authentication reply and narrows it into either a finished AuthenticationResult
 * or an error.
 */
package com.liulishuo.russell

import androidx.annotation.Keep
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.BaseResponse
import com.liulishuo.russell.network.ResponseMapper

@Keep
data class AuthResponse(
    val authenticationResult: Map<String, Any>?,
    val challengeType: String? = null,
    val challengeParams: Map<String, Any>? = null,
    val challengeInfo: Map<String, Any>? = null,
    val session: String? = null
) : BaseResponse()

/**
 * Runs only after ResponseMapper.map yields Right, so mapper failures pass through untouched.
 */
internal fun AuthResponse.narrow(): Either<Throwable, AuthenticationResult> {
    return ResponseMapper.map(this).flatMap {
        // A challenge needs both challengeType and session non-blank. Otherwise
        // authenticationResult must be present: a reply with a challengeType, a blank session and
        // no result ends as IllegalStateException.
        if (!it.challengeType.isNullOrBlank() && !it.session.isNullOrBlank()) {
            Left(RequestAuthenticationChallenge(it.challengeType, it.session, it.challengeParams))
        } else {
            it.authenticationResult?.let {
                Right(AuthenticationResult(it))
            } ?: Left(IllegalStateException("Malformed AuthResponse $this"))
        }
    }
}
