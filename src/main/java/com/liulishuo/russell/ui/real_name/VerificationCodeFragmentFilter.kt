/*
 * Predicate that is true only for VerificationCodeFragment instances; null gives false.
 */
package com.liulishuo.russell.ui.real_name

object VerificationCodeFragmentFilter : (Any?) -> Boolean {
    override fun invoke(p1: Any?) = p1 is VerificationCodeFragment
}
