/*
 * Keeps only stats that pass their meetsContinuousCount check; networkGlitch uses it to pick
 * glitches.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Stat
import io.reactivex.functions.Predicate

internal object GlitchPositiveFilter : Predicate<Stat> {
  override fun test(stat: Stat): Boolean = stat.meetsContinuousCount()
}
