/*
 * Ties a keyboard height provider to a lifecycle owner. On create it posts the start callback to
 * the provider's root view with a 100 ms delay. Resume attaches the listener and pause detaches
 * it. Destroy cancels the pending start and clears the provider, and both lateinit fields must be
 * set before ON_CREATE.
 */
package com.liulishuo.supra.center.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.reflect.KFunction0

class KeyboardHeightProviderAttachObserver : LifecycleObserver {
    lateinit var startCallback: KFunction0<Unit>
    lateinit var provider: KeyboardHeightProvider
    var listener: KeyboardHeightListener? = null

    // Single instance so that removeCallbacks matches the posted callback
    private val startRunnable = Runnable { startCallback() }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        provider.rootView().postDelayed(startRunnable, 100)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        // Cancelling first stops a start that has not run yet from firing after the provider is
        // cleared.
        provider.rootView().removeCallbacks(startRunnable)
        provider.dismissAndClear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        provider.setListener(listener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        provider.setListener(null)
    }
}
