/*
 * An optional result hook that ignores results unless an implementer overrides it.
 */
package com.liulishuo.russell.api.generic

import com.liulishuo.russell.internal.Either

interface ResultHandler<R> {
    fun onResult(result: Either<Throwable, R>) {}
}
