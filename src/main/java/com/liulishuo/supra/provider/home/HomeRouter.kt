/*
 * Opens the home detail screen through ARouter with a fade-in transition, optionally clearing the
 * existing task.
 */
package com.liulishuo.supra.provider.home

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.liulishuo.supra.provider.R

object HomeRouter {
  fun navigateToHomeDetail(activity: AppCompatActivity, clearTask: Boolean = false) {
    // -1 leaves flags unset; clearing needs NEW_TASK with CLEAR_TASK to start a fresh task.
    val flags = if (clearTask) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else -1
    ARouter.getInstance().build("/home/detail")
        .withTransition(R.anim.ui_fade_in, 0)
        .withFlags(flags)
        .navigation(activity)
  }
}
