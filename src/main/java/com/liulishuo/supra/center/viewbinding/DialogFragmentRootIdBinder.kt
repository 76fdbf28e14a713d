/*
 * Builds a binding from the view with the given id inside a DialogFragment's dialog, found through
 * findDialogView. Passing a Fragment that is not a DialogFragment fails the cast with a
 * ClassCastException.
 */
package com.liulishuo.supra.center.viewbinding

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class DialogFragmentRootIdBinder(
    private val vbFactory: (View) -> ViewBinding,
    private val viewBindingRootId: Int
) : (Fragment) -> ViewBinding {

    override fun invoke(fragment: Fragment): ViewBinding {
        val rootView = (fragment as DialogFragment).findDialogView(viewBindingRootId)
        return vbFactory(rootView)
    }
}
