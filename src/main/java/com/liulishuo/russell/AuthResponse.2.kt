package com.liulishuo.russell

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.ResponseMapper

internal fun AuthResponse.narrow(): Either<Throwable, AuthenticationResult> {
    return ResponseMapper.map(this).flatMap {
        // A challenge wins whenever challengeType and session are both non-blank, even if an
        // authentication result is also present.
        if (!it.challengeType.isNullOrBlank() && !it.session.isNullOrBlank()) {
            Left(RequestAuthenticationChallenge(it.challengeType, it.session, it.challengeParams))
        } else {
            it.authenticationResult?.let {
                Right<Throwable, AuthenticationResult>(AuthenticationResult(it))
            } ?: Left(IllegalStateException("Malformed AuthResponse $this"))
        }
    }
}
