/*
 * Broadcasts each emitted value to all observers registered through observe, whose return value
 * unregisters the callback.
 */
package com.liulishuo.llspay.internal

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class Pipe<T> : Observable<T>, (T) -> Unit {

  private val dispatchLock = ReentrantLock()
  private val observersLock = ReentrantLock()
  private var observers: Set<(T) -> Unit> = emptySet()

  private fun dispatch(o: T) {
    dispatchLock.withLock {
      // Snapshot under observersLock and call outside it, so observers can unsubscribe
      // mid-dispatch; dispatchLock keeps emits from overlapping.
      observersLock.withLock { observers.toList() }.forEach { it(o) }
    }
  }

  //region Observable

  override fun observe(observer: (T) -> Unit): () -> Unit {
    observersLock.withLock { observers = observers + observer }
    return { observersLock.withLock { observers = observers - observer } }
  }

  //endregion

  fun emit(o: T) {
    dispatch(o)
  }

  override fun invoke(p1: T) = emit(p1)
}
