package com.liulishuo.supra.center.viewbinding

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding

/**
 * Designed to work with [Fragment]
 */
internal class FragmentViewBindingProperty<in F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T
) : LifecycleViewBindingProperty<F, T>(viewBinder) {
    /**
     * The binding follows the fragment's view lifecycle.
     */
    override fun getLifecycle(thisRef: F): Lifecycle {
        return thisRef.viewLifecycleOwner.lifecycle
    }
}
