/*
 * Chains two steps: viewProvider extracts a value from the activity, and vbFactory turns it into
 * the binding.
 */
package com.liulishuo.supra.center.viewbinding

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding

class ActivityViewBindingFactory<V>(
    private val vbFactory: (V) -> ViewBinding,
    private val viewProvider: (ComponentActivity) -> V
) : (ComponentActivity) -> ViewBinding {

    override fun invoke(activity: ComponentActivity): ViewBinding =
        vbFactory(viewProvider(activity))
}
