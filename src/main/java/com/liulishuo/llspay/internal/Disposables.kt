/*
 * Collects cleanup actions and runs them all once on dispose; after that, new actions are run at
 * once instead of stored.
 */
package com.liulishuo.llspay.internal

class Disposables : () -> Unit {

  // Holds the pending disposables, or DisposedMarker once disposed.
  @Volatile
  var state: Any = emptyList<() -> Unit>()

  object DisposedMarker

  fun add(action: () -> Unit): Boolean {
    if (action == disposed) return false
    if (state == DisposedMarker) return false

    synchronized(this) {
      val s = state
      if (s == DisposedMarker) return false

      @Suppress("UNCHECKED_CAST")
      state = (s as List<() -> Unit>) + action
      return true
    }
  }

  fun addOrDispose(action: () -> Unit): Boolean {
    val success = add(action)
    if (!success) {
      // Already disposed, so the action runs now rather than being dropped.
      action()
    }
    return success
  }

  fun dispose() {
    var s: List<() -> Unit>? = null
    if (state != DisposedMarker) {
      synchronized(this) {
        val ss = state
        if (ss != DisposedMarker) {
          @Suppress("UNCHECKED_CAST")
          s = ss as List<() -> Unit>
          state = DisposedMarker
        }
      }
    }
    // Actions run outside the lock, in the order they were added; a second dispose finds
    // DisposedMarker and runs nothing.
    s?.forEach { it() }
  }

  operator fun plusAssign(action: () -> Unit) {
    addOrDispose(action)
  }

  val isDisposed: Boolean
    get() = state == DisposedMarker

  override fun invoke() = dispose()
}
