/*
 * Chains two functions so the input passes through inner, then outer.
 */
package com.liulishuo.thanossdk

class ComposeFunction1<I : Any, A : Any, R : Any>(
    private val outer: (A) -> R,
    private val inner: (I) -> A,
) : (I) -> R {

    override fun invoke(p1: I): R {
        return outer(inner(p1))
    }
}
