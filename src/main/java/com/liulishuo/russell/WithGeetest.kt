package com.liulishuo.russell

import android.app.Activity

/**
 * a wrapper class for a value and the resource it relies on
 */
data class WithGeetest<out T>(
  val activity: Activity,
  val gt3Bind: GeetestHandle,
  val value: T
)
