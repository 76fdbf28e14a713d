/*
 * Rx action that releases the activity's progress state through its support fragment manager,
 * doing nothing when that state is null.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.functions.Action

internal class ProgressHideAction(
  private val name: String,
  private val listener: RealNamePhoneAuthListener,
  private val activity: PhoneAuthActivity
) : Action {
  override fun run() {
    activity.progressState?.release(activity.supportFragmentManager)
  }
}
