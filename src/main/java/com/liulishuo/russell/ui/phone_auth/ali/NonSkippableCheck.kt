/*
 * Stateless predicate that answers true for every real-name status given.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.RealName

internal object NonSkippableCheck : (RealName.Status) -> Boolean {
  override fun invoke(it: RealName.Status): Boolean {
    return true
  }
}
