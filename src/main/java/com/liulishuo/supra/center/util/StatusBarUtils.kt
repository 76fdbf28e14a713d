/*
 * Sets the status bar either to dark icons on a light bar or to a solid background colour.
 */
package com.liulishuo.supra.center.util

import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.annotation.ColorInt

object StatusBarUtils {
    /** A light status bar with dark icons. */
    fun setStatusBarStyle(window: Window) {
        // The light-bar flag exists only from API 23, so older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        // statusBarColor takes effect only when the window draws the bar background and is not
        // translucent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = color
    }
}
