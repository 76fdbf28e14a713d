/*
 * Forwards a throwable to the given activity's realNamePhoneAuthOnError handler, keeping no state.
 */
package com.liulishuo.russell.ui.phone_auth.ali

internal object RealNamePhoneAuthOnError : (PhoneAuthActivity, Throwable) -> Unit {
  override fun invoke(p1: PhoneAuthActivity, p2: Throwable) {
    p1.realNamePhoneAuthOnError(p2)
  }
}
