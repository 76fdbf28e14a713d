/*
 * Removes every non-digit character, so "1 38-00" becomes "13800".
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function

internal object DigitsOnlyMapper : Function<String, String> {
  override fun apply(it: String) = it.replace("[^\\d]".toRegex(), "")
}
