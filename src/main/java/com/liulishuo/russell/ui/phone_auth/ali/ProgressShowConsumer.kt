/*
 * Shows the activity's progress state through its support fragment manager when a subscription
 * hands over its Disposable; a null state is skipped.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

internal class ProgressShowConsumer(
  private val name: String,
  private val listener: RealNamePhoneAuthListener,
  private val activity: PhoneAuthActivity
) : Consumer<Disposable> {
  override fun accept(it: Disposable) {
    activity.progressState?.show(activity.supportFragmentManager)
  }
}
