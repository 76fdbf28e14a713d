/*
 * Keeps only stats that pass their meetsContinuousCount check, for the trackable stream.
 */
package com.liulishuo.alix

import com.liulishuo.alix.NetworkMonitor.Stat
import io.reactivex.functions.Predicate

internal object TrackablePositiveFilter : Predicate<Stat> {
  override fun test(stat: Stat): Boolean = stat.meetsContinuousCount()
}
