/*
 * Reads system bar heights from the platform's android dimen resources and screen size from the
 * system display metrics, and lets an activity watch bottom window insets. setWindowInsetsListener
 * looks up the navigation bar height once, then installs a decor-view listener that passes each
 * inset update through onWindowInsetsApplied to the caller's callback.
 */
package com.liulishuo.supra.ui.util

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.WindowInsets

object DisplayUtils {
    fun isNotZero(value: Int): Boolean {
        return value != 0
    }

    // Reports whether the bottom inset equals the navigation bar height, along with the inset itself
    private fun onWindowInsetsApplied(
        navigationBarHeight: Int,
        callback: (Boolean, Int) -> Unit,
        view: View,
        insets: WindowInsets?
    ): WindowInsets? {
        // Stays 0 when insets are null, so the callback then receives (false, 0).
        var insetsReal = 0
        val isApply = if (insets != null) {
            insetsReal = insets.systemWindowInsetBottom
            insetsReal == navigationBarHeight
        } else {
            false
        }
        // Only insets no larger than the navigation bar are reported: with a 126 px bar, an inset
        // of 126 gives (true, 126), 0 gives (false, 0), and 300 calls nothing.
        if (insetsReal <= navigationBarHeight) {
            callback.invoke(isApply, insetsReal)
        }
        return insets
    }

    fun getNavigationBarHeight(res: Resources): Int {
        // getIdentifier returns 0 when the dimen does not exist, and both height lookups map that
        // to a height of 0.
        val resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            res.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * Uses the system-wide display metrics rather than the activity's resources.
     */
    fun getScreenHeight() = Resources.getSystem().displayMetrics.heightPixels

    fun getScreenWidth() = Resources.getSystem().displayMetrics.widthPixels

    fun getStatusBarHeight(resources: Resources): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    fun setWindowInsetsListener(
        activity: Activity,
        callback: (Boolean, Int) -> Unit
    ) {
        val res = activity.resources
        // Read once here, so the listener keeps this height for as long as it stays installed.
        val navigationBarHeight = getNavigationBarHeight(res)

        activity.window.decorView.run {
            // Replaces any listener already set on the decor view.
            setOnApplyWindowInsetsListener { view, insets ->
                onWindowInsetsApplied(navigationBarHeight, callback, view, insets) ?: insets
            }
        }
    }
}
