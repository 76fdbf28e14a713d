/*
 * Hands each Runnable to the activity's runOnUiThread, which runs it at once on the UI thread or
 * posts it there.
 */
package com.liulishuo.russell.ui.real_name

internal class RunOnUiThreadFunction(private val activity: NavigationActivity) : (Runnable) -> Unit {
    override fun invoke(runnable: Runnable) {
        activity.runOnUiThread(runnable)
    }
}
