package com.liulishuo.supra.center.viewbinding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

/**
 * Designed to work with [DialogFragment]
 */
internal class DialogViewBindingProperty<in F : DialogFragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {
    /**
     * The dialog binding uses the fragment's own lifecycle, not its view lifecycle.
     */
    override fun getLifecycle(thisRef: F): Lifecycle {
        return thisRef.lifecycle
    }
}
