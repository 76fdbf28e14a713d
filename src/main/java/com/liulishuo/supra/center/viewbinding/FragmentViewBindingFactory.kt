/*
 * Chains two steps for fragments: viewProvider extracts a value from the fragment, and vbFactory
 * turns it into the binding.
 */
package com.liulishuo.supra.center.viewbinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class FragmentViewBindingFactory<V>(
    private val vbFactory: (V) -> ViewBinding,
    private val viewProvider: (Fragment) -> V
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding =
        vbFactory(viewProvider(fragment))
}
