/*
 * Adapts findRootView into a function object that returns an activity's root view.
 */
package com.liulishuo.supra.center.viewbinding

import android.app.Activity
import android.view.View

object ActivityRootViewFinder : (Activity) -> View {
    override fun invoke(activity: Activity): View = findRootView(activity)
}
