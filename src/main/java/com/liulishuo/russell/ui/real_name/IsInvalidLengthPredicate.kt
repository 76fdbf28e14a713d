/*
 * True unless the string is zero to eleven digits only.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Predicate

internal object IsInvalidLengthPredicate : Predicate<String> {
  override fun test(it: String) = !"^\\d{0,11}$".toRegex().matches(it)
}
