package com.liulishuo.supra.center.base

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.liulishuo.supra.center.track.SensorsAnalytics
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * The app's fragments: Rx subscriptions end with the fragment, LiveData is observed for the
 * view's lifetime (the fragment's before it has a view), and events carry the fragment's base
 * event params.
 */
abstract class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    private val observerOwner get() = if (view != null) viewLifecycleOwner else this

    fun <T> observeLiveData(liveData: LiveData<T>, onNext: (T) -> Unit) {
        liveData.observe(observerOwner, Observer { onNext(it) })
    }

    @JvmName("observeLiveDataExt")
    fun <T> LiveData<T>.observeLiveData(onNext: (T) -> Unit) {
        observe(observerOwner, Observer { onNext(it) })
    }

    /** Params added to every event this fragment tracks. */
    open fun getBaseEventParams(): Map<String, Any?> = emptyMap()

    fun trackEvent(eventName: String, vararg params: Pair<String, Any?>) {
        SensorsAnalytics.trackEventWithPairs(eventName, *(getBaseEventParams().toList() + params).toTypedArray())
    }

    /** Back pressed while this fragment is shown; its host decides when to call it. */
    open fun onBackPressed() {
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
