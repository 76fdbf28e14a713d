/*
 * Calls g with the input for its side effect and returns that same input.
 */
package com.liulishuo.russell

class InputSwizzleLambda(private val g: (Any?)->Unit?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        g(p1)
        return p1;
    }
}
