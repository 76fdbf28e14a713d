/*
 * Adds string env properties to any Tracker, each stored in the env map under the property's own
 * name, plus a failure action that carries the exception code. Writes go through set, which
 * reaches the underlying TrackerImpl, following the child of a CompositeTracker, and swaps in the
 * new map with a compare-and-set retry.
 */
@file:JvmName("TrackerKt")

package com.liulishuo.russell.ui

import com.liulishuo.russell.network.RussellException
import kotlin.reflect.KProperty
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

fun Tracker.failure(e: RussellException) =
  action(name, mapOf("failed_reason" to e.code))

var Tracker.timeout_threshold: String?
  by Unit

var Tracker.source: String?
  by Unit

var Tracker.category: String?
  by Unit

var Tracker.targetStatus: String?
  by Unit

@JvmName("targetStatusOf")
fun Tracker.getTargetStatus(): String? = targetStatus

@JvmName("targetStatusTo")
fun Tracker.setTargetStatus(status: String?) {
  targetStatus = status
}

var Tracker.currentStatus: String?
  by Unit

var Tracker.page_name: String?
  by Unit

var Tracker.type: String?
  by Unit

var Tracker.is_auto_retry: String?
  by Unit

var Tracker.provider: String?
  by Unit

var Tracker.mobileState: String?
  by Unit

var Tracker.promptSource: String?
  by Unit

var Tracker.step: String?
  by Unit

// Each env property is stored under its own property name.
private operator fun Unit.getValue(thisRef: Tracker, property: KProperty<*>): String? {
  return thisRef.properties[property.name]
}

// A null value removes the entry.
private operator fun Unit.setValue(thisRef: Tracker, property: KProperty<*>, value: String?) {
  thisRef.set { properties ->
    if (value != null) {
      properties.put(property.name, value)
    } else properties.remove(property.name)
  }
}

// Applies the block atomically to the env of the underlying TrackerImpl.
internal fun Tracker.set(
  block: (PersistentMap<String, String>) -> PersistentMap<String, String>
) {
  // Any other tracker type is left unchanged, because this when has no else branch.
  when (val tracker = this.tracker) {
    is CompositeTracker -> tracker.child.set(block)
    is TrackerImpl -> with(tracker.envHolder) {
      // The block can run several times if another thread changes the env in between, so it should
      // only compute a new map from the one it is given.
      while (true) {
        val oldState = get()
        when (compareAndSet(oldState, block(oldState ?: persistentHashMapOf()))) {
          true -> break
          false -> Unit
        }
      }
    }
  }
}
