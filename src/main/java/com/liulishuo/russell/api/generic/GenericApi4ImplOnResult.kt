/*
 * Adapts a ChainedGenericApi into a plain result callback: each invocation forwards the result to
 * the receiver's onResult.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

private class GenericApi4ImplOnResult<A, B, C, R>(
    private val receiver: ChainedGenericApi<A, B, *, C, R>
) : (Either<Throwable, R>) -> Unit {

    override fun invoke(p1: Either<Throwable, R>) {
        receiver.onResult(p1)
    }
}
