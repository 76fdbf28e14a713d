/*
 * Sends the password reset initiation request and chains its reply into the next reset step. The
 * companion processor posts the Params built by initiatePasswordParams to the initiate-auth path,
 * runs the reply through ResponseMapper, then requires a session. initiatePasswordToReset wraps
 * that processor and builds a ResetPasswordWithoutCode from the returned session and the input's
 * account and extra flag. The two builders after it assemble request bodies for the later reset
 * steps from a session, a secret and a signup flag.
 */
package com.liulishuo.russell

import android.content.Context
import androidx.annotation.Keep
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.network.ResponseMapper

/**
 * Starts a password reset for an account (a mobile or an email): the server sends a code to it and
 * answers with the session the code is checked in. extra is the signup flag of the request.
 */
data class InitiatePassword(val account: String, val type: Type, val extra: Boolean = false) {
    /**
     * rawType is the string sent as the accountType of Params, and for each constant here it
     * equals the constant's name.
     */
    enum class Type(val rawType: String) { MOBILE("MOBILE"), EMAIL("EMAIL") }

    /** The account with its signature, as the SMS code request signs the mobile. */
    fun codeParams(account: String, poolId: String): CodeParams =
        timestampedDigest(account, poolId).let { (time, sig) -> CodeParams(account, time, sig) }

    @Keep
    data class CodeParams(val account: String, val timestampSec: Int, val sig: String)

    /**
     * authFlow is fixed to RESET_PASSWORD for every request, and the remaining request fields come
     * from the base RussellRequest passed in.
     */
    @Keep
    class Params(val codeParams: CodeParams, val accountType: String, base: RussellRequest) : RussellRequest.Impl(base) {
        val authFlow = "RESET_PASSWORD"
    }

    data class Response(val session: String)

    companion object : StepProcessor<InitiatePassword, Response>() {
        override val descriptor: Marker = object : Marker {
            override fun toString(): String = "InitiatePassword"
        }

        /**
         * A failed post stays Left, ResponseMapper.map can turn the AuthResponse into a Left, and
         * a null session makes requireNotNull throw inside the Either block. The function returned
         * by post is handed back as this step's canceller.
         */
        override fun AuthContext.invoke(input: InitiatePassword, android: Context, callback: (Either<Throwable, Response>) -> Unit): () -> Unit =
            post<AuthResponse>(ApiPaths.INSTANCE.initiateAuth, initiatePasswordParams(this, input, android), android) { result ->
                callback(result.flatMap { ResponseMapper.map(it) }.flatMap { r -> Either { Response(requireNotNull(r.session) { "null session for InitiatePassword" }) } })
            }
    }
}

// Runs the initiate-password step and turns its response into a ResetPasswordWithoutCode step.
private val initiatePasswordToReset: (StepResult<InitiatePassword>, AuthContext, Context, (Either<Throwable, StepResult<ResetPasswordWithoutCode>>) -> Unit) -> () -> Unit =
    ProcessorOps.lift(withInput(InitiatePassword)).let { processor ->
        { success: StepResult<InitiatePassword>, context: AuthContext, android: Context, callback: (Either<Throwable, StepResult<ResetPasswordWithoutCode>>) -> Unit ->
            val disposable = CompositeDisposable()
            // The result is dropped once the composite is disposed, so a cancelled chain never
            // reaches callback.
            disposable.add(processor(success, context, android) { inner ->
                if (!disposable.isDisposed) {
                    // The try turns an exception thrown while unpacking the result or building the
                    // next step into a Left.
                    val mapped: Either<Throwable, ResetPasswordWithoutCode> = try {
                        when (inner) {
                            is Right -> {
                                // result pairs the original InitiatePassword with its Response, so
                                // the next step gets the new session together with the input's
                                // account and extra flag.
                                val (password, response) = inner.value.result
                                Right(ResetPasswordWithoutCode(response.session, password.account, password.extra))
                            }
                            is Left -> inner
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // Only a Right is passed through withResult with the inner result, and a Left
                    // goes straight to the callback.
                    callback(
                        when (mapped) {
                            is Left -> mapped
                            is Right -> withResult(inner, mapped.value)
                        }
                    )
                }
            })
            // The composite is returned as the canceller, and disposing it sets the flag checked
            // above.
            disposable
        }
    }

/**
 * The account is signed with the context's poolId, and extra becomes the signup flag of the base
 * request.
 */
internal fun initiatePasswordParams(context: AuthContext, password: InitiatePassword, android: Context): InitiatePassword.Params =
    InitiatePassword.Params(
        password.codeParams(password.account, context.poolId),
        password.type.rawType,
        buildRussellRequest(context, password.extra, android)
    )

/**
 * The new password is wrapped in PWDResp, and isSignup goes to the base request.
 */
internal fun resetPasswordParams(context: AuthContext, password: ResetPassword, android: Context): ResetPassword.Params =
    ResetPassword.Params(
        password.session,
        ResetPassword.PWDResp(password.password),
        buildRussellRequest(context, password.isSignup, android)
    )

/**
 * The code and uid travel together in CodeResp, with the session beside them.
 */
internal fun resetPasswordCodeParams(context: AuthContext, code: ResetPasswordCode, android: Context): ResetPasswordCode.Params =
    ResetPasswordCode.Params(
        ResetPasswordCode.CodeResp(code.code, code.uid),
        code.session,
        buildRussellRequest(context, code.isSignup, android)
    )
