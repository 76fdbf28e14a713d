package com.liulishuo.russell.ui

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

internal class InheritedTrackerDelegate(
  private val impl: RussellTrackable.Impl,
  initialValue: Tracker? = null
) : ObservableProperty<Tracker?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Tracker?, newValue: Tracker?) {
    // Assigning null leaves the stored tracker unchanged.
    newValue?.let { newTracker ->
      // Retry until the merged tracker is stored; a composite tracker is left as it is.
      while (true) {
        val oldTracker = impl.get()
        val result = if (oldTracker is CompositeTracker) {
          oldTracker
        } else {
          newTracker.merge(oldTracker ?: TrackerImpl())
        }
        // Compared by identity; if another writer replaced it meanwhile, the merge is redone
        // against that value.
        if (impl.compareAndSet(oldTracker, result)) {
          break
        }
      }
    }
  }
}
