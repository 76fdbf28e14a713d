/*
 * Stateless view callback that centers a TextView's text on both axes.
 */
package com.liulishuo.russell.ui.phone_auth.ali

import android.view.Gravity
import android.widget.TextView

internal object CenteredTextView : (TextView) -> Unit {

  override fun invoke(view: TextView) {
    view.gravity = Gravity.CENTER
  }
}
