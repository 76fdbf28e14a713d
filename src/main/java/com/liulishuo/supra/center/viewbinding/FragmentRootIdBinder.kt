/*
 * Builds a binding from the view with the given id under a fragment's root view. requireView
 * throws if the fragment has no view yet, and requireViewById throws if the id is absent.
 */
package com.liulishuo.supra.center.viewbinding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class FragmentRootIdBinder(
    private val vbFactory: (View) -> ViewBinding,
    private val viewBindingRootId: Int
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        val rootView = fragment.requireView()
        val targetView = ViewCompat.requireViewById<View>(rootView, viewBindingRootId)
        return vbFactory(targetView)
    }
}
