/*
 * Chains functions: both arguments go to inner, and its single result goes to outer.
 */
package com.liulishuo.thanossdk

class ComposeFunction2<I1 : Any, I2 : Any, A : Any, R : Any>(
    private val outer: (A) -> R,
    private val inner: (I1, I2) -> A,
) : (I1, I2) -> R {

    override fun invoke(p1: I1, p2: I2): R {
        return outer(inner(p1, p2))
    }
}
