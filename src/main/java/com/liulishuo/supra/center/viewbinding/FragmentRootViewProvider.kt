/*
 * Returns a fragment's root view. requireView throws while the fragment has no view.
 */
package com.liulishuo.supra.center.viewbinding

import android.view.View
import androidx.fragment.app.Fragment

object FragmentRootViewProvider : (Fragment) -> View {
    override fun invoke(fragment: Fragment): View = fragment.requireView()
}
