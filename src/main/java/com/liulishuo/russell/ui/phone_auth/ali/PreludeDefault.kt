/*
 * Supplies the default processor for the real-name status step by handing back, at once, a step
 * that wraps the given StepFactory. That step calls createStep, measures the time until its
 * callback fires, logs a realname_loadtime action through the Context's tracker, and then forwards
 * the result unchanged.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.RealName
import com.liulishuo.russell.StepFactory
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import com.liulishuo.russell.internal.disposed

object PreludeDefault : (
    AuthContext,
    StepFactory<Boolean?, RealName.Status>,
    Context,
    (Either<Throwable, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
        ) -> () -> Unit {

    override fun invoke(
        authContext: AuthContext,
        input: StepFactory<Boolean?, RealName.Status>,
        android: Context,
        callback: (Either<Throwable, (AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>) -> Unit
    ): () -> Unit {
        cb@ callback(

            Right<(AuthContext, Boolean?, Context, (Either<Throwable, RealName.Status>) -> Unit) -> () -> Unit>(
                { receiver, innerInput, android, callback ->
                    val s = System.currentTimeMillis()
                    // The inner android and callback shadow the outer parameters, so tracking uses
                    // the Context of each step run.
                    with(input) { receiver.createStep(innerInput, android) { e ->
                        val elapsed = System.currentTimeMillis() - s
                        val tracker = android.tracker()
                        tracker.action(
                            "realname_loadtime",
                            mapOf(
                                "duration" to elapsed.toString(),
                                "realname_process" to "0",
                                "is_success" to when (e) {
                                    is Left -> false.toString()
                                    is Right -> true.toString()
                                }
                            )
                        )
                        callback(e)
                    } }
                }

            )
        )
        // The step is delivered synchronously above, so the returned canceller has nothing left to
        // stop.
        return disposed
    }

}
