/*
 * Lets an auth context turn a process function from ProcessInput<A> to ProcessInput<R> into a
 * one-step generic API, passing itself and the optional callback.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessInput
import com.liulishuo.russell.internal.Either

interface GenericAuthContext : AuthContext {
    fun <A, R> ((ProcessInput<A>, AuthContext, Context, (either: Either<Throwable, ProcessInput<R>>) -> Unit) -> () -> Unit).genericApi1(
        callback: ((result: Either<Throwable, R>) -> Unit)?
    ) = createGenericApi1(this@GenericAuthContext, callback)
}
