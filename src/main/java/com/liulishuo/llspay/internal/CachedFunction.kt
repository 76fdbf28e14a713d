package com.liulishuo.llspay.internal

internal abstract class CachedFunction<A, B, C> : ValueHolder<C>(), (A, B) -> C {

  /**
   * Only the first call's arguments are used: after invoke(1, 2), invoke(3, 4) returns the same
   * cached result.
   */
  override fun invoke(p1: A, p2: B) = value.let { v ->
    if (v == ValueHolder.Unset) {
      synchronized(this) {
        value.let { vv ->
          if (vv == ValueHolder.Unset) {
            // If compute throws, value stays Unset and the next call tries again.
            compute(p1, p2).also { value = it }
          } else {
            @Suppress("UNCHECKED_CAST")
            vv as C
          }
        }
      }
    } else {
      @Suppress("UNCHECKED_CAST")
      v as C
    }
  }

  abstract fun compute(a: A, b: B): C

  companion object
}
