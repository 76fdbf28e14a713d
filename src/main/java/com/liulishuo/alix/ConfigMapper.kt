/*
 * Wraps each Config as Either.Right so that configs can merge with instants.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Config
import io.reactivex.functions.Function

internal object ConfigMapper : Function<Config, Either.Right<Config>> {
    override fun apply(it: Config): Either.Right<Config> = Either.Right(it)
}
