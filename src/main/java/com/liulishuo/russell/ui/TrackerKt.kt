@file:JvmName("TrackerKt")

package com.liulishuo.russell.ui

import com.liulishuo.russell.network.RussellException
import kotlin.reflect.KProperty
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf

fun EnvTracker.failure(e: RussellException) =
  action(name, mapOf("failed_reason" to e.code))

/**
 * The property name is the env key, so renaming page_name would change the stored key "page_name".
 */
var EnvTracker.timeout_threshold: String?
  by Unit

var EnvTracker.source: String?
  by Unit

var EnvTracker.category: String?
  by Unit

var EnvTracker.targetStatus: String?
  by Unit

var EnvTracker.currentStatus: String?
  by Unit

var EnvTracker.page_name: String?
  by Unit

var EnvTracker.type: String?
  by Unit

var EnvTracker.is_auto_retry: String?
  by Unit

var EnvTracker.provider: String?
  by Unit

// Each env property is stored under its own property name.
private operator fun Unit.getValue(thisRef: EnvTracker, property: KProperty<*>): String? {
  return thisRef.properties[property.name]
}

// A null value removes the entry.
private operator fun Unit.setValue(thisRef: EnvTracker, property: KProperty<*>, value: String?) {
  thisRef.set { properties ->
    if (value != null) {
      properties.put(property.name, value)
    } else properties.remove(property.name)
  }
}

// Applies the block atomically to the env of the underlying TrackerImpl.
internal fun EnvTracker.set(
  block: (PersistentMap<String, String>) -> PersistentMap<String, String>
) {
  // Composite trackers unwrap to their child until a TrackerImpl is reached; other tracker types
  // are left unchanged.
  when (val tracker = this.tracker) {
    is CompositeTracker -> tracker.child.set(block)
    is TrackerImpl -> with(tracker.envHolder) {
      while (true) {
        val oldState = get()
        // Under contention block may run more than once, so it should only derive the new map.
        when (compareAndSet(oldState, block(oldState ?: persistentHashMapOf()))) {
          true -> break
          false -> Unit
        }
      }
    }
  }
}
