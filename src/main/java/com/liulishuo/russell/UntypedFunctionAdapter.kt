/*
 * Wraps an untyped four-argument function as a FinalFunction over Any?, passing the arguments
 * through unchanged and casting its result to a () -> Unit.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

@Suppress("UNCHECKED_CAST")
internal class UntypedFunctionAdapter(private val f: UntypedFunction) :
    FinalFunction<Any?, Any?> {

    override fun invoke(
        p1: Outcome<Any?>,
        p2: AuthContext,
        p3: Context,
        p4: (Either<Throwable, Outcome<Any?>>) -> Unit
    ): () -> Unit {
        return f(p1, p2, p3, p4) as () -> Unit
    }
}
