package com.liulishuo.supra.center.viewbinding

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Finds view by [viewId]. If [viewId] is 0,
 * uses the whole [DialogFragment]'s window decor view.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun DialogFragment.findDialogView(@IdRes viewId: Int): View {
    // This fails when called before the dialog exists, for example from a binding read before
    // onCreateDialog.
    val dialog = checkNotNull(this.dialog) {
        "DialogFragment doesn't have dialog. Use viewBinding delegate after onCreateDialog"
    }
    val window = checkNotNull(dialog.window) { "Fragment's Dialog has no window" }
    val view = window.decorView

    // An id of 0 means the whole decor view. Any other id must exist, or requireViewById throws.
    return if (viewId != 0) ViewCompat.requireViewById(view, viewId) else view
}

/**
 * Returns a property delegate to access the fragment's [ViewBinding],
 * created by [viewBinder]. Dialog fragments get a delegate bound to the dialog's lifecycle.
 */
@Suppress("UNCHECKED_CAST")
public fun <F : Fragment, T : ViewBinding> Fragment.viewBinding(
    viewBinder: (F) -> T
): ViewBindingDelegate<F, T> {
    // DialogFragment is checked first because it is also a Fragment. The casts are unchecked and
    // rely on F matching the receiver.
    return when (this) {
        is DialogFragment -> DialogViewBindingProperty(viewBinder as (DialogFragment) -> T) as ViewBindingDelegate<F, T>
        else -> FragmentViewBindingProperty(viewBinder)
    }
}
