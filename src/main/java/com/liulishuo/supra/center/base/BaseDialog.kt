/*
 * Extends AppCompatDialog with a CompositeDisposable that addDisposable fills and
 * onDetachedFromWindow empties.
 */
package com.liulishuo.supra.center.base

import android.content.Context
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A dialog whose Rx subscriptions end when it leaves the window. */
open class BaseDialog(context: Context, @StyleRes themeResId: Int) : AppCompatDialog(context, themeResId) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        // clear, unlike dispose, leaves the container usable, so subscriptions added after the
        // dialog is shown again are still tracked and cleared later.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
