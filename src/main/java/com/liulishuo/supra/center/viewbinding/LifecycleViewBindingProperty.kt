/*
 * A property delegate that builds a view binding on first access and caches it while the owner's
 * lifecycle lives. Subclasses supply the lifecycle. On a cache miss the binder runs, and if the
 * lifecycle is not destroyed, an observer is added that clears the cache on ON_DESTROY. The clear
 * is posted to the main looper, so accesses made before that task runs still get the cached
 * binding.
 */
package com.liulishuo.supra.center.viewbinding

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal abstract class LifecycleViewBindingProperty<in R, out T : ViewBinding>(
    private val viewBinder: (R) -> T
) : ViewBindingDelegate<R, T> {

    /**
     * Stays null until the first access made while the lifecycle is alive, and becomes null again
     * after each clear.
     */
    private var cachedBinding: ViewBinding? = null

    @MainThread
    override fun getValue(thisRef: R, property: KProperty<*>): T =
        @Suppress("UNCHECKED_CAST") (cachedBinding as T?) ?: run {
            val viewLifecycleOwner = getLifecycle(thisRef)
            val binding = viewBinder(thisRef)

            // A destroyed lifecycle would never deliver ON_DESTROY to a new observer, so the
            // binding is returned without caching. Each later access then builds a fresh one.
            if (viewLifecycleOwner.currentState == Lifecycle.State.DESTROYED) {
                Log.w(
                    "ViewBindingProperty",
                    "Access to viewBinding after Lifecycle is destroyed or hasn't created yet. " +
                            "The instance of viewBinding will be not cached."
                )
            } else {
                viewLifecycleOwner.addObserver(object : LifecycleObserver {

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        onLifecycleDestroyed()
                    }
                })
                cachedBinding = binding
            }
            binding
        }

    @CallSuper
    @MainThread
    open fun clearCachedBinding() {
        cachedBinding = null
    }

    protected abstract fun getLifecycle(thisRef: R): Lifecycle

    @Suppress("MemberVisibilityCanBePrivate")
    fun onLifecycleDestroyed() {
        // Handler.post returns false when the main looper is quitting. In that case the cache is
        // cleared right away so it does not keep holding the binding.
        if (!mainHandler.post { clearCachedBinding() }) {
            clearCachedBinding()
        }
    }

    private companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
