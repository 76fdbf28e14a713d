/*
 * Keeps the tracking env as a persistent string map inside an atomic reference and moves it to and
 * from an Android Bundle. Saving writes every entry into a nested Bundle under the given key.
 * Restoring reads that nested Bundle back and merges it into the current env, so bundle keys
 * overwrite existing ones.
 */
package com.liulishuo.russell.ui

import android.os.Bundle
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import java.util.concurrent.atomic.AtomicReference

internal class TrackerImpl(
  val envHolder: AtomicReference<PersistentMap<String, String>> =
    AtomicReference(persistentHashMapOf())
) : Tracker {
  override fun restoreInstanceState(savedInstanceState: Bundle, key: String) {
    savedInstanceState.getBundle(key)
      ?.let { bundle ->
        bundle.keySet().fold(persistentHashMapOf<String, String>()) { result, k ->
          val v = bundle.getString(k)
          // Values that are not strings come back null and are dropped rather than stored.
          if (v != null) {
            result.put(k, v)
          } else {
            result
          }
        }
      }
      ?.let { entries ->
        set { it.putAll(entries) }
      }
  }

  override fun saveInstanceState(outState: Bundle, key: String) {
    envHolder.get()
      ?.entries
      ?.fold(Bundle()) { result, (k, v) -> result.apply { putString(k, v) } }
      ?.let { outState.putParcelable(key, it) }
  }

  override val properties: Map<String, String>
    get() = envHolder.get() ?: persistentHashMapOf()

  override fun toString(): String {
    return "[Impl ${envHolder.get()}]"
  }
}
