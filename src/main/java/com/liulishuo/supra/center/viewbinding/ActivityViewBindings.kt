package com.liulishuo.supra.center.viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** The root of the activity's own layout: the first child of its content view. */
fun findRootView(activity: Activity): View {
    val content = checkNotNull(activity.findViewById<ViewGroup>(android.R.id.content)) { "Activity has no content view" }
    return content.getChildAt(0) ?: content
}

@JvmName("findActivityRootView")
fun Activity.findRootView(): View = findRootView(this)

val Activity.activityRootView: View
    get() = findRootView(this)

val Activity.contentRoot: View
    get() = findRootView(this)

fun Activity.contentRootView(): View = findRootView(this)

fun Activity.rootViewOf(): View = findRootView(this)

/** A binding made by the viewBinder from the activity, cached while it lives. */
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBindingActivity(
    viewBinder: (A) -> T
): ViewBindingDelegate<A, T> = ComponentActivityViewBindingProperty(viewBinder)

/** A binding of the activity's root view (or the view the viewProvider gives). */
fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBindingActivity(
    vbFactory: (View) -> T,
    viewProvider: (A) -> View = ::findRootView
): ViewBindingDelegate<A, T> = ComponentActivityViewBindingProperty { activity: A -> vbFactory(viewProvider(activity)) }

/** A binding made by the viewBinder from the activity, named by its binding type alone. */
@JvmName("viewBindingOfActivity")
fun <T : ViewBinding> ComponentActivity.viewBinding(
    viewBinder: (ComponentActivity) -> T
): ViewBindingDelegate<ComponentActivity, T> = ComponentActivityViewBindingProperty(viewBinder)

fun <A : ComponentActivity, T : ViewBinding> ComponentActivity.viewBinding(
    vbFactory: (View) -> T,
    viewProvider: (A) -> View = ::findRootView
): ViewBindingDelegate<A, T> = viewBindingActivity(vbFactory, viewProvider)

/** A binding of the fragment's view (or the view the viewProvider gives). */
fun <F : Fragment, T : ViewBinding> Fragment.viewBindingFragment(
    vbFactory: (View) -> T,
    viewProvider: (F) -> View = Fragment::requireView
): ViewBindingDelegate<F, T> = viewBinding { fragment: F -> vbFactory(viewProvider(fragment)) }
