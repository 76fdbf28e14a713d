/*
 * Builds a view binding for an activity by finding the view with the given id and passing it to
 * the factory. If the id is missing, requireViewById throws instead of returning null.
 */
package com.liulishuo.supra.center.viewbinding

import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding

class ActivityRootIdBinder(
    private val vbFactory: (View) -> ViewBinding,
    private val viewBindingRootId: Int
) : (ComponentActivity) -> ViewBinding {

    override fun invoke(activity: ComponentActivity): ViewBinding {
        val targetView = ActivityCompat.requireViewById<View>(activity, viewBindingRootId)
        return vbFactory(targetView)
    }
}
