/*
 * Wraps an asynchronous step so each result's Either value goes through transform via map before
 * reaching cb, while its path stays unchanged. The wrapped step's cancel function is returned
 * as-is.
 */
package com.liulishuo.llspay

import android.content.Context
import com.liulishuo.llspay.internal.Either
import com.liulishuo.llspay.internal.map

internal class InjectMapFunction(
    private val thisMap: (Context, (WithPath<Either<*, *>>) -> Unit) -> () -> Unit,
    private val transform: (Any?) -> Any?
) : (Context, (WithPath<Either<*, *>>) -> Unit) -> () -> Unit {
    override fun invoke(androidContext: Context, cb: (WithPath<Either<*, *>>) -> Unit): () -> Unit {
        return thisMap(androidContext) {ret ->
            val path = ret.path
            val v = ret.value
            val newV: Either<*, *> = v.map(transform)
            cb(WithPath(path, newV))
        }
    }
}
