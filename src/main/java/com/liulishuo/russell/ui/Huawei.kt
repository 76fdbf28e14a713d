/*
 * Bridges a callback-style Huawei login into the StepRunner flow: the public extension swizzles
 * ActivityProcessor so the current Activity and result callback go to `login`, and returns its
 * cancel function. The private overload adapts a Single-based login to that callback form inside a
 * forked step.
 */
package com.liulishuo.russell.ui

import android.app.Activity
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.StepRunner
import com.liulishuo.russell.SwizzledProcessor
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import io.reactivex.Single

fun StepRunner.loginHuawei(login: (Activity, (Either<Throwable, HuaweiResult>) -> Unit) -> () -> Unit): () -> Unit =
    swizzle(ActivityProcessor, SwizzledProcessor { _, e, _, c -> login(e, c) })

private fun loginHuawei(
    login: (Activity) -> Single<HuaweiResult>
): AuthContext.((StepRunner.(AuthContext) -> Unit) -> AuthContext, () -> AuthContext) -> AuthContext = { fork, _ ->
    fork {
        // Success and error of the Single become Right and Left, and cancelling disposes the
        // subscription.
        loginHuawei { activity, callback ->
            val disposable = login(activity).subscribe({ callback(Right(it)) }, { callback(Left(it)) })
            return@loginHuawei disposable::dispose
        }
    }
}
