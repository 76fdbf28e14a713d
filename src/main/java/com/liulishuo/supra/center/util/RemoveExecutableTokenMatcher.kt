/*
 * A predicate that is true for a (token, closure) pair whose key equals the given token.
 */
package com.liulishuo.supra.center.util

internal class RemoveExecutableTokenMatcher(private val token: String) : (Pair<String, () -> Unit>) -> Boolean {
    override fun invoke(p1: Pair<String, () -> Unit>): Boolean = p1.first == token
}
