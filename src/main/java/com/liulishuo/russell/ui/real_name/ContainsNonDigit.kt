/*
 * True when the string has any non-digit character; empty gives false.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Predicate

internal object ContainsNonDigit : Predicate<String> {
  override fun test(it: String) = "[^\\d]".toRegex().containsMatchIn(it)
}
