/*
 * Keeps at most the first 11 characters, and shorter strings pass unchanged.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.functions.Function

internal object TruncateTo11 : Function<String, String> {
  override fun apply(it: String): String  = it.substring(0, 11.coerceAtMost(it.length))
}
