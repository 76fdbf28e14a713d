/*
 * Property delegate for a CompositeDisposable that disposes the previous instance whenever a new
 * one is assigned.
 */
package com.liulishuo.russell.ui.real_name

import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DisposeOnReplaceProperty(initial: CompositeDisposable) : ObservableProperty<CompositeDisposable>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: CompositeDisposable, newValue: CompositeDisposable) {
        oldValue.dispose()
    }
}
