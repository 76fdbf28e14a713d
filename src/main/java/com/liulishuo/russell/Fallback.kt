package com.liulishuo.russell

import android.content.Context
import android.os.Parcelable
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed
import com.liulishuo.russell.network.ResponseMapper

/**
 * Reads an answer of the account server as a login result: the authentication result, or
 * VerifyMobile when the server asks for the mobile number to be verified first. Any other
 * challenge fails with RequestAuthenticationChallenge.
 */
object Fallback : StepProcessor<AuthResponse, MaybeAuthenticationResult>() {
    const val verifyMobileChallenge = "VERIFY_MOBILE"

    override val descriptor: Marker = object : Marker {
        override fun toString(): String = "Fallback"
    }

    override fun AuthContext.invoke(
        input: AuthResponse,
        android: Context,
        callback: (Either<Throwable, MaybeAuthenticationResult>) -> Unit
    ): Disposable {
        callback(ResponseMapper.map(input).flatMap { response ->
            val type = response.challengeType
            val session = response.session
            val defaultUser = response.authenticationResult
                ?.let { MaybeAuthenticationResult.Success(AuthenticationResult(it), response.challengeInfo) }
            when {
                type.isNullOrBlank() || session.isNullOrBlank() ->
                    defaultUser?.let { Right(it) } ?: Left(IllegalStateException("Malformed AuthResponse $response"))
                type == verifyMobileChallenge ->
                    Right(MaybeAuthenticationResult.VerifyMobile(session, response.challengeInfo, type, null as Parcelable?, defaultUser))
                else -> Left(RequestAuthenticationChallenge(type, session, response.challengeParams))
            }
        })
        return disposed
    }
}

/** The login steps whose answer goes through [Fallback]. */
val FallbackProcessor: Fallback
    get() = Fallback

/**
 * A login processor built by [build] and named by [tag].
 */
interface StepProcessorFactory<T> : LoggingProcessor<T, MaybeAuthenticationResult>

/** The step that reads a one-tap login's answer; a forked runner may replace its handler. */
val OneTapLogin: StepProcessor<AuthResponse, MaybeAuthenticationResult>
    get() = Fallback
