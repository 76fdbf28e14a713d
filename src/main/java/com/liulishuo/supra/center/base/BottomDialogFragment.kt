/*
 * Shows a bottom sheet by inflating the given layout in onCreateView. It ties Rx work to the
 * fragment: addDisposable collects subscriptions in one CompositeDisposable, and onDestroy
 * disposes them all before the superclass tears down.
 */
package com.liulishuo.supra.center.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A dialog fragment that slides up from the bottom with the given layout; Rx ends with it. */
abstract class BottomDialogFragment(@LayoutRes private val contentLayoutId: Int) : BottomSheetDialogFragment() {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDestroy() {
        // Disposed first, so no subscription keeps calling into a fragment that is going away.
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(contentLayoutId, container, false)
}
