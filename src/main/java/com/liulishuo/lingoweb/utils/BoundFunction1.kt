/*
 * Fixes the first argument of a two-argument function, leaving a one-argument function.
 */
package com.liulishuo.lingoweb.utils

internal class BoundFunction1(
    private val partial: (Any?, Any?) -> Any?,
    private val a: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = partial(a, p1)
}
