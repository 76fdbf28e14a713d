/*
 * Folds each tagged event into the running Stat. An instant advances the streak and replaces the
 * last sample, while a config swaps the thresholds and leaves the current streak untouched.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Config
import com.liulishuo.alix.NetworkMonitor.Instant
import com.liulishuo.alix.NetworkMonitor.Stat
import io.reactivex.functions.BiFunction

internal object StatAccumulator : BiFunction<Stat, Either<Instant, Config>, Stat> {
    override fun apply(l: Stat, r: Either<Instant, Config>): Stat = when (r) {
        is Either.Left -> l.withInstant(r.value)
        is Either.Right -> l.copy(config = r.value)
    }
}
