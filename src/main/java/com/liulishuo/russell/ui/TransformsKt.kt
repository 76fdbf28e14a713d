/*
 * Wires LoginProcessor into login flows in two ways. loginFlow lifts the processor into an
 * Outcome-to-Outcome step and sets a loginFinish flag on the intent it produces. The loginResult
 * functions instead register a handler that gets the intent from an RxJava Single. Both hand back
 * a function that cancels pending work.
 */
package com.liulishuo.russell.ui

import android.content.Context
import android.content.Intent
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.AuthenticationResult
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.ProcessorOps
import com.liulishuo.russell.StepHandler
import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.replaceSuccessValue
import io.reactivex.Single

val loginFlow: (Outcome<AuthenticationResult>, AuthContext, Context, (Either<Throwable, Outcome<Intent>>) -> Unit) -> () -> Unit =
    ProcessorOps.lift(LoginProcessor).let { step ->
        { success: Outcome<AuthenticationResult>,
          context: AuthContext,
          android: Context,
          callback: (Either<Throwable, Outcome<Intent>>) -> Unit ->
            val disposable = CompositeDisposable()
            // The inner step's cancel handle is added to the composite, so disposing the returned
            // handle stops the step as well.
            disposable.add(step(success, context, android) { inner ->
                // results arriving after disposal are dropped
                if (!disposable.isDisposed) {
                    // flags the produced intent as the end of the login flow
                    val marked: Either<Throwable, Intent> = try {
                        // A throw from putExtra becomes a Left instead of escaping into the step
                        // that called back.
                        when (inner) {
                            is Right -> Right(inner.value.result.putExtra("loginFinish", true))
                            is Left -> inner
                        }
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    // On success, replaceSuccessValue keeps the outcome from inner and swaps in
                    // the flagged intent; a Left is passed on unchanged.
                    callback(
                        when (marked) {
                            is Left -> marked
                            is Right -> replaceSuccessValue(inner, marked.value)
                        }
                    )
                }
            })
            disposable
        }
    }


fun StepRunner.loginResult(block: (Context, AuthenticationResult) -> Single<Intent>): () -> Unit {
    createStepHandler(LoginProcessor)
    // Subscribes to the Single from block on each run. A success becomes Right and an error
    // becomes Left; if both are null, a RuntimeException is reported. The returned function
    // disposes the subscription.
    val step: AuthContext.(AuthenticationResult, Context, (Either<Throwable, Intent>) -> Unit) -> () -> Unit =
        { input, android, callback ->
            val subscription = block(android, input)
                    .subscribe { result: Intent?, error: Throwable? ->
                        callback(result?.let { Right(it) } ?: Left(error ?: RuntimeException("null exception from single")))
                    }
            val unsubscribe: () -> Unit = { subscription.dispose() }
            unsubscribe
        }
    return runStep(LoginProcessor, StepHandler(step))
}

// Forks the flow so that the forked runner handles the login result with [block].
fun loginResult(block: (Context, AuthenticationResult) -> Single<Intent>): AuthContext.((StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext {
    // The second argument is ignored. The result is whatever fork returns for a runner set up by
    // the StepRunner.loginResult extension.
    return { fork, _ ->
        fork {
            this.loginResult(block)
        }
    }
}
