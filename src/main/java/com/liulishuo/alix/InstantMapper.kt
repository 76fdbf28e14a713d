/*
 * Wraps each Instant as Either.Left so that instants can merge with configs.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Instant
import io.reactivex.functions.Function

internal object InstantMapper : Function<Instant, Either.Left<Instant>> {
    override fun apply(it: Instant): Either.Left<Instant> = Either.Left(it)
}
