/*
 * Broadcasts each emitted value to the observers subscribed at that moment; subscribe returns a
 * function that removes that observer again.
 */
package com.liulishuo.russell.internal

import java.util.concurrent.locks.ReentrantLock

class Pipe<T> : Subscribable<T>, (T) -> Unit {
  // Serializes emissions; observersLock only guards the observer set.
  private val dispatchLock = ReentrantLock()
  private val observersLock = ReentrantLock()
  /**
   * Replaced, never mutated, on each subscribe or unsubscribe.
   */
  private var observers: Set<(T) -> Unit> = emptySet()

  override fun subscribe(observer: (T) -> Unit): () -> Unit {
    observersLock.lock()
    observers += observer
    observersLock.unlock()
    return {
      observersLock.lock()
      observers -= observer
      observersLock.unlock()
    }
  }

  fun emit(e: T) {
    // Being reentrant, this lets an observer emit again on the same thread, while other threads
    // wait for the dispatch to finish.
    dispatchLock.lock()
    try {
      observersLock.lock()
      // The copy lets observers subscribe or unsubscribe during dispatch without changing this
      // emission.
      val snapshot = observers.toList()
      observersLock.unlock()
      snapshot.forEach { it(e) }
    } finally {
      dispatchLock.unlock()
    }
  }

  override fun invoke(value: T) = emit(value)
}
