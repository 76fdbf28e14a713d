/*
 * Fixes a one-argument function's argument, leaving a no-argument call.
 */
package com.liulishuo.lingoweb.utils

internal class BoundFunction0(
    private val partial: (Any?) -> Any?,
    private val a: Any?
) : () -> Any? {
    override fun invoke(): Any? = partial(a)
}
