package com.liulishuo.russell.internal

abstract class MemoizedFunction<A, B> : StateHolder<B>(), (A) -> B {

  abstract fun compute(input: A): B

  // Computes on the first call only and returns the cached value afterwards.
  override fun invoke(input: A): B {
    var local = value

    if (local == Uninitialized.INSTANCE) {
      synchronized(this) {
        // Re-read under the lock; another thread may have computed it.
        local = value
        if (local == Uninitialized.INSTANCE) {
          local = compute(input)
          value = local
        }
      }
    }
    return local as B
  }

  companion object
}
