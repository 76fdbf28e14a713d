package com.liulishuo.supra.center.viewbinding

import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A delegate that creates the binding on first read and keeps it while the owner's lifecycle lasts.
 */
interface ViewBindingDelegate<in R, out T : ViewBinding> : ReadOnlyProperty<R, T>
