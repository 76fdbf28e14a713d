/*
 * Chains two one-argument functions: f2 runs first and its result feeds f1.
 */
package com.liulishuo.lingoweb.utils

class ComposedFunction(
    private val f1: (Any?) -> Any?,
    private val f2: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = f1(f2(p1))
}
