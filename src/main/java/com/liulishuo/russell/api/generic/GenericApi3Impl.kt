package com.liulishuo.russell.api.generic

import android.content.Context
import com.liulishuo.russell.AuthContext
import com.liulishuo.russell.Outcome
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * Runs innerApi, wraps the step it produces and delivers it to this ParamList. The step runs once
 * start supplies its arguments.
 */
internal class GenericApi3Impl<in A, B, C, R>(
    private val authContext: AuthContext,
    private val innerApi: GenericApi2Impl<A, B, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>
) : ParamList<C, R>(), GenericApi2, GenericApi<A>, AuthContext by authContext, ResultHandler<R> {

    val stepApi: GenericApi2Impl<A, B, (Outcome<C>, AuthContext, Context, (Either<Throwable, Outcome<R>>) -> Unit) -> () -> Unit>
        get() = innerApi

    /**
     * Shares innerApi's holder, so one disposal covers both objects. Cancel handles from dispatch
     * are added to it as well.
     */
    override val holder: CompositeDisposable
        get() = innerApi.holder

    override fun begin(preEasy: Any?, android: Context) {
        // B is erased, so this cast is not checked at this point.
        val a = preEasy as B
        innerApi.start(a, android) {
            // The raw inner result is reported first, and only then delivered.
            stepApi.onResult2(it)
            // A Right step is bound to this as its AuthContext. A Left is delivered unchanged as
            // the failure.
            val hard = when (it) {
                is Right -> Right(
                    InjectFunction<C, R>(
                        this,
                        it.value
                    )
                )
                is Left -> it
            }
            deliver(hard)
        }
    }

    override fun cancel() = innerApi.cancel()

    override fun step1(preArg: Any?, android: Context) =
        innerApi.step1(preArg as A, android)


}
