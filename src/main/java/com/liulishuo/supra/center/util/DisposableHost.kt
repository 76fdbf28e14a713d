package com.liulishuo.supra.center.util

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Something that keeps Rx subscriptions until it ends. */
interface DisposableHost {
    fun addDisposable(dispose: Disposable)

    /** Keeps the subscriptions in one CompositeDisposable, disposed all at once. */
    class DisposableDelegate : DisposableHost {
        private val disposables = CompositeDisposable()

        override fun addDisposable(dispose: Disposable) {
            disposables.add(dispose)
        }

        fun dispose() {
            disposables.dispose()
        }
    }
}
