/*
 * Gives dialog fragments a content layout and ties work to their lifetime: addDisposable collects
 * Rx subscriptions in one CompositeDisposable that onDestroy disposes, and observe binds LiveData
 * to the view's lifecycle once a view exists, else to the fragment's own.
 */
package com.liulishuo.supra.center.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A dialog fragment showing a layout; LiveData is observed and Rx ends with it. */
abstract class BaseDialogFragment(@LayoutRes contentLayoutId: Int) : DialogFragment(contentLayoutId) {
    private val disposables = CompositeDisposable()

    /**
     * Once onDestroy has run, the composite is disposed, so a subscription added later is disposed
     * at once.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun <T> LiveData<T>.observe(onNext: (T) -> Unit) {
        // Observed before onCreateView, the observer lives until the fragment's onDestroy, not
        // just until the view goes.
        observe(if (view != null) viewLifecycleOwner else this@BaseDialogFragment, Observer { onNext(it) })
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
