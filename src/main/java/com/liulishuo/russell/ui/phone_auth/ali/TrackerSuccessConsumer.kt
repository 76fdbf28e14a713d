/*
 * Consumer of authentication outcomes that, on Success, writes a target status from the result
 * into the activity's tracker; any other outcome is ignored and leaves the tracker as it was.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import com.liulishuo.russell.MaybeAuthenticationResult
import com.liulishuo.russell.ui.getTargetStatus
import com.liulishuo.russell.ui.targetStatus
import io.reactivex.functions.Consumer

internal class TrackerSuccessConsumer(
  private val name: String,
  private val listener: RealNamePhoneAuthListener,
  private val activity: PhoneAuthActivity
) : Consumer<MaybeAuthenticationResult> {

  override fun accept(it: MaybeAuthenticationResult) {
    when (it) {
      is MaybeAuthenticationResult.Success -> {
        // When targetStatus gives null, the current target status is written back, leaving it
        // unchanged.
        activity.tracker.targetStatus = it.targetStatus()
          ?: activity.tracker.getTargetStatus()
      }
      else -> Unit
    }
  }
}
