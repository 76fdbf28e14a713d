/*
 * Memoizes a two-argument function: the first call runs compute and stores its result in the
 * inherited value, and every later call returns that stored result, whatever arguments it gets.
 */
package com.liulishuo.llspay.internal

internal abstract class CachedFunction<A, B, C> : ValueHolder<C>(), (A, B) -> C {

  override fun invoke(p1: A, p2: B) = value.let { v ->
    if (v == ValueHolder.Unset.INSTANCE) {
      // Lock and re-check so that concurrent first calls run compute only once.
      synchronized(this) {
        value.let { vv ->
          if (vv == ValueHolder.Unset.INSTANCE) {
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

  companion object {
    /**
     * A CachedFunction that computes its value with f.
     */
    operator fun <A, B, C> invoke(f: (A, B) -> C): CachedFunction<A, B, C> = object : CachedFunction<A, B, C>() {
      override fun compute(a: A, b: B): C = f(a, b)
    }
  }
}
