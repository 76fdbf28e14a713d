/*
 * A function that reports through isDefinedAt which inputs it handles; empty() gives a shared
 * instance defined nowhere.
 */
package com.liulishuo.russell

interface PartialFunction<in I, out O> : (I) -> O {

  fun isDefinedAt(input: I): Boolean

  companion object {

    private object EmptyPartialFunction : PartialFunction<Any?, Any?> {
      override fun isDefinedAt(input: Any?): Boolean {
        return false
      }

      override fun invoke(input: Any?): Nothing {
        throw IllegalArgumentException("empty is not defined at $input")
      }
    }

    fun <I, O> empty(): PartialFunction<I, O> {
      @Suppress("UNCHECKED_CAST")
      return EmptyPartialFunction as PartialFunction<I, O>
    }
  }
}
