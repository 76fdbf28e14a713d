/*
 * Wraps a two-stage inner api whose final result is itself a runnable step, and stores that step
 * in the inherited ParamList slot until call arguments arrive through start. step0 starts the
 * inner api and reports each raw result through the inner api's onResult2. It then wraps a
 * successful step in an InjectFunction bound to this object and delivers the step or the failure.
 * holder, cancel and step1 go straight to the inner api, and AuthContext calls go to the given
 * context.
 */
package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

class GenericApi3Impl<A, B, C, R>(
    private val authContext: AuthContext,
    private val innerApi: GenericApi2Impl<A, B, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>
) : ParamList<C, R>(), GenericApi2<A, B>, AuthContext by authContext, ResultHandler<R> {

    val stepApi: GenericApi2Impl<A, B, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>
        get() = innerApi

    override val holder: CompositeDisposable
        get() = innerApi.holder

    override fun step0(preEasy: B, android: Context) {
        innerApi.start(preEasy, android) {
            stepApi.onResult2(it)
            // A failure passes on unchanged. A success becomes an InjectFunction whose auth
            // context is this object, which delegates to authContext.
            val hard = when (it) {
                is Right -> Right(
                    InjectFunction<C, R>(
                        this,
                        it.value
                    )
                )
                is Left -> it
            }
            // deliver runs the step at once if start has already supplied arguments; otherwise it
            // keeps the step for a later start.
            deliver(hard)
        }
    }

    /** The result of the step this call produced. */
    fun onResult2(result: Either<Throwable, R>) = onResult(result)

    override fun cancel() = innerApi.cancel()

    override fun step1(preArg: A, android: Context) =
        innerApi.step1(preArg, android)


}
