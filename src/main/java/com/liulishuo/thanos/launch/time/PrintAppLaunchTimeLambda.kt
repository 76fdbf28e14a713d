/*
 * Wraps an AppLaunchTime and renders its string form only when invoked.
 */
package com.liulishuo.thanos.launch.time

import thanos.AppLaunchTime

private class PrintAppLaunchTimeLambda(private val appLaunchTime: AppLaunchTime) : Function0<String> {

  override fun invoke(): String = "$appLaunchTime"
}
