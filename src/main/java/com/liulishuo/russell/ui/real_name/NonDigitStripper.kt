/*
 * Removes every non-digit character from the typed text.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function

internal object NonDigitStripper : Function<String, String> {
  override fun apply(it: String) = it.replace("[^\\d]".toRegex(), "")
}
