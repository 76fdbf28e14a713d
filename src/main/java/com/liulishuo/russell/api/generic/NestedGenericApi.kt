/*
 * Adds a nesting level on a ChainedGenericApi whose result is a further process step from
 * ProcessInput<E> to ProcessInput<R>. Both steps take untyped values, cast them and forward them
 * to the chain, which also supplies the holder and handles cancel.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.ProcessInput
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either

open class NestedGenericApi<A, B, C, D, E, R>(
    authContext: AuthContext,
    val apiImpl: ChainedGenericApi<A, B, C, D, (ProcessInput<E>, AuthContext, Context, (either: Either<Throwable, ProcessInput<R>>) -> Unit) -> () -> Unit>
) :
    ParamList<E, R>(),
    GenericApi2<Any?, Any?>,
    AuthContext by authContext,
    ResultHandler<R> {
    override val holder: CompositeDisposable
        get() = apiImpl.holder

    /**
     * step0 feeds the chain's B parameter and step1 its A parameter, matching the chain's mapping.
     */
    override fun step0(value: Any?, android: Context) {
        apiImpl.step0(value as B, android)
    }

    override fun step1(value: Any?, android: Context) {
        apiImpl.step1(value as A, android)
    }

    override fun cancel() {
        apiImpl.cancel()
    }
}
