/*
 * Discards each Stat and emits Unit, turning each match into a bare glitch signal.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Stat
import io.reactivex.functions.Function

internal object UnitMapper : Function<Stat, Unit> {
  override fun apply(stat: Stat) {}
}
