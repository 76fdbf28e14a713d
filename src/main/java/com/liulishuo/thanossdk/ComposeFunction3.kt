/*
 * Chains functions: all three arguments go to inner, and its single result is passed to outer.
 */
package com.liulishuo.thanossdk

class ComposeFunction3<I1 : Any, I2 : Any, I3 : Any, A : Any, R : Any>(
    private val outer: (A) -> R,
    private val inner: (I1, I2, I3) -> A,
) : (I1, I2, I3) -> R {

    override fun invoke(p1: I1, p2: I2, p3: I3): R {
        return outer(inner(p1, p2, p3))
    }
}
