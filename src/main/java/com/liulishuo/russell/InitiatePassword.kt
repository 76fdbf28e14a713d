package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

// Runs the initiate-password step and turns its response into a ResetPasswordWithoutCode step.
private val initiatePasswordToReset: (StepResult<InitiatePassword>, AuthContext, Context, (Either<Throwable, StepResult<ResetPasswordWithoutCode>>) -> Unit) -> () -> Unit =
    ProcessorOps.lift(withInput(InitiatePassword)).let { processor ->
        { success: StepResult<InitiatePassword>, context: AuthContext, android: Context, callback: (Either<Throwable, StepResult<ResetPasswordWithoutCode>>) -> Unit ->
            val disposable = CompositeDisposable()
            // The callback fires only if the disposable has not been disposed when the response
            // arrives, so a disposed request never reports back.
            disposable.add(processor(success, context, android) { inner ->
                if (!disposable.isDisposed) {
                    // Any throw while mapping becomes a Left, so it reaches the callback instead
                    // of escaping the processor's callback.
                    val mapped: Either<Throwable, ResetPasswordWithoutCode> = try {
                        when (inner) {
                            is Right -> {
                                val (password, response) = inner.value.result
                                // The session comes from the server response, while the account
                                // and extra are carried over from the original InitiatePassword
                                // input.
                                Right(ResetPasswordWithoutCode(response.session, password.account, password.extra))
                            }
                            is Left -> inner
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    callback(
                        when (mapped) {
                            is Left -> mapped
                            is Right -> withResult(inner, mapped.value)
                        }
                    )
                }
            })
            // Disposing this suppresses the callback.
            disposable
        }
    }

internal fun initiatePasswordParams(context: AuthContext, password: InitiatePassword, android: Context): InitiatePassword.Params =
    InitiatePassword.Params(
        password.codeParams(password.account, context.poolId),
        password.type.rawType,
        resolveExtra(context, password.extra, android)
    )

internal fun resetPasswordParams(context: AuthContext, password: ResetPassword, android: Context): ResetPassword.Params =
    ResetPassword.Params(
        password.session,
        ResetPassword.PWDResp(password.password),
        resolveExtra(context, password.extra, android)
    )

internal fun resetPasswordCodeParams(context: AuthContext, code: ResetPasswordCode, android: Context): ResetPasswordCode.Params =
    ResetPasswordCode.Params(
        ResetPasswordCode.CodeResp(code.code, code.newPassword),
        code.session,
        resolveExtra(context, code.extra, android)
    )
