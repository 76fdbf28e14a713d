package com.liulishuo.supra.center.base

import android.content.Context
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A bottom sheet dialog whose Rx subscriptions end when it leaves the window. */
open class BaseBottomSheetDialog(context: Context, @StyleRes theme: Int) : BottomSheetDialog(context, theme) {
    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }
}
