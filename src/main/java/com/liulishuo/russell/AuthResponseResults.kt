package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Disposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.disposed

/**
 * The server answered with a challenge instead of a result: the flow must respond to it.
 */
class RequestAuthenticationChallenge(
    val challengeType: String,
    val session: String,
    val challengeParams: Map<String, Any>?
) : Exception("authentication challenge $challengeType")

/** Marks an error that means the user cancelled. */
interface TagInterface

fun AuthResponse.toAuthenticationResult(): Either<Throwable, AuthenticationResult> = narrow()

fun AuthResponse.castToAuthenticationResult(): Either<Throwable, AuthenticationResult> = narrow()

/** Turns an answer of the account server into the authentication result it carries. */
object AuthResponseToResult : StepProcessor<AuthResponse, AuthenticationResult>() {
    override val descriptor: Marker = object : Marker {
        override fun toString(): String = "AuthResponseToResult"
    }

    override fun AuthContext.invoke(
        input: AuthResponse,
        android: Context,
        callback: (Either<Throwable, AuthenticationResult>) -> Unit
    ): Disposable {
        callback(input.narrow())
        return disposed
    }
}

/** A step answered with an AuthResponse, seen as the authentication result it carries. */
fun <T> StepProcessor<T, AuthResponse>.processors(): Processor<T, AuthenticationResult> =
    rflatMap(AuthResponseToResult)

/** Runs block on the main thread: at once when already there. */
fun onMain(block: () -> Unit) = MainLooperRunner(block)

/** Given to the host when the server asks to create an account; onComplete goes on with it. */
interface CreateAccountActionHandler {
    fun onComplete()
}

/** A failure that is the user's cancellation (every cancellation carries TagInterface). */
typealias UserCancelledException = TagInterface
