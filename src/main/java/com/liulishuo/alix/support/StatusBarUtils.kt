/*
 * Helpers that change an activity's window for edge-to-edge pages: a transparent status bar that
 * the content draws under, dark or light status bar icons, the navigation bar's color and its dark
 * icons, and the status bar's height. Each one edits the window's flags or the decor view's
 * systemUiVisibility bits. The visibility helpers OR a bit in or mask one out, so the bits set by
 * the other helpers are kept.
 */
package com.liulishuo.alix.support

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

object StatusBarUtils {
    fun isMarshmallowOrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /** Lays the content out under a transparent status bar. */
    fun setTranslucentStatusBar(activity: Activity) {
        val window = activity.window
        // The status bar color set below is drawn only while this flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /** Dark status bar icons (for a light page) when dark is true, light ones otherwise. */
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light bit, so layout flags from setTranslucentStatusBar stay in
            // place.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setNavigationBarColor(activity: Activity, color: Int) {
        activity.window.navigationBarColor = color
    }

    fun setNavigationBarDarkIcon(activity: Activity) {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26, so older systems keep their
        // navigation icons unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decor = activity.window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    /** The status bar's height in pixels, 0 where the system gives none. */
    fun getStatusBarHeight(activity: Activity): Int {
        // getIdentifier gives 0 when the system defines no such dimen, and the check below turns
        // that into a height of 0.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
