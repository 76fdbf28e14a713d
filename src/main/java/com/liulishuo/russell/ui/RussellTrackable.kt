/*
 * Keeps a tracker in an atomic reference that starts as an empty TrackerImpl. Setting
 * inheritedTracker, directly or through create, hands the value to a delegate that merges it into
 * the stored tracker.
 */
package com.liulishuo.russell.ui

import java.util.concurrent.atomic.AtomicReference

interface RussellTrackable {
  val tracker: Tracker

  var inheritedTracker: Tracker?

  class Impl : AtomicReference<Tracker>(TrackerImpl()), RussellTrackable {
    override val tracker: Tracker
      get() {
        // A null reference is replaced with a fresh TrackerImpl, so this getter never returns
        // null.
        var currentTracker = get()
        if (currentTracker == null) {
          currentTracker = TrackerImpl()
          set(currentTracker)
        }
        return currentTracker
      }

    // Setting an inherited tracker merges it into the current one.
    override var inheritedTracker: Tracker? by InheritedTrackerDelegate(this)
  }

  companion object ImplFactory {
    fun create(inheritedTracker: Tracker? = null): Impl = Impl().also { impl ->
      inheritedTracker?.let { impl.inheritedTracker = it }
    }
  }
}
