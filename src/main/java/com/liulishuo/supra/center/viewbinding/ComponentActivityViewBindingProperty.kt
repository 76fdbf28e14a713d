/*
 * Specializes the lifecycle-cached binding delegate for activities. The cache is tied to the
 * activity's own lifecycle, so the binding is dropped once the activity is destroyed.
 */
package com.liulishuo.supra.center.viewbinding

import androidx.activity.ComponentActivity
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class ComponentActivityViewBindingProperty<A : ComponentActivity, out T : ViewBinding>(
    viewBinder: (A) -> T
) : LifecycleViewBindingProperty<A, T>(viewBinder) {

    override fun getLifecycle(thisRef: A) = thisRef.lifecycle
}
