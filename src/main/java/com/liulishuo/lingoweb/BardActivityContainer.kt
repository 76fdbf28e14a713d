/*
 * Applies status bar and web view fit mode changes requested by a Bard to the held Activity, and
 * records what was applied in the shared FitModeConfig. Each method does its work on the main
 * thread and re-posts itself through mainHandler when called from elsewhere. It reports either a
 * result or the caught Throwable through the callback, never both.
 */
package com.liulishuo.lingoweb

import android.app.Activity
import android.os.Looper
import com.liulishuo.lingoweb.BardContainerMethods.FitMode
import com.liulishuo.lingoweb.BardContainerMethods.FitMode.FitModeConfig
import com.liulishuo.lingoweb.BardContainerMethods.StatusBarStyle

internal class BardActivityContainer(private val config: FitModeConfig, private val activity: Activity) : BardContainerMethods {
  override fun changeStatusBarStyle(bard: Bard, payload: StatusBarStyle, callback: (result: Boolean?, error: Throwable?) -> Unit) {
    // Calls from other threads are re-posted unchanged, so the callback then fires later on the
    // main thread.
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
      try {
        val changed = payload.applyTo(activity)

        // The config is updated only when applyTo reports a change, and that same flag becomes the
        // callback result.
        if (changed) {
          config.setStatusBarStyle(payload)
        }
        callback(changed, null)
      } catch (e: Throwable) {
        callback(null, e)
      }
    } else {
      mainHandler.post { changeStatusBarStyle(bard, payload, callback) }
    }
  }

  override fun changeWebviewFitMode(bard: Bard, payload: FitMode, callback: (result: Unit?, error: Throwable?) -> Unit) {
    if (Looper.getMainLooper().thread == Thread.currentThread()) {
      try {
        config.applyFitModeTo(payload, activity)
        // A navigation bar status is applied and stored only when the config derives one for this
        // fit mode.
        config.navigationStatusFor(payload)?.run {
          applyTo(activity)
          config.setNavigationBarStatus(this)
        }
        callback(Unit, null)
      } catch (e: Throwable) {
        callback(null, e)
      }
    } else {
      mainHandler.post { changeWebviewFitMode(bard, payload, callback) }
    }
  }
}
