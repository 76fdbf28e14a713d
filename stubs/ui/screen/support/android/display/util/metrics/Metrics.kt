/*
 * Stand-in for a display-metrics helper library that is not in the tree (package
 * ui.screen.support.android.display.util.metrics): dp conversion, the window's top inset and the
 * status bar's height, as lingoweb's url decorator calls them.
 */
package ui.screen.support.android.display.util.metrics

import android.app.Activity
import android.content.Context
import kotlin.math.roundToInt

object DisplayUnits {
    fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()
}

object ScreenInsets {
    /** The top system-window inset of the attached window, 0 before it is attached. */
    fun topInset(activity: Activity): Int =
        activity.window?.decorView?.rootWindowInsets?.systemWindowInsetTop ?: 0
}

/** The status bar's height in px, from the system's dimension resource. */
fun statusBarHeight(activity: Activity): Int {
    val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
}
