/*
 * Gates a RecoverableTaskQueue by lifecycle. Pausing disables the queue. Resuming enables it, then
 * runs and clears its pending plain callbacks first and its named callbacks after them, and
 * destroy releases the callbacks. Both tag and recoverable must be set before the first event.
 */
package com.liulishuo.supra.center.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.liulishuo.supra.center.Logger

class RecoverableRegistration : LifecycleObserver {
    lateinit var tag: String
    lateinit var recoverable: RecoverableTaskQueue

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        recoverable.setEnabled(false)
        Logger.logDebug("Recoverable", "$tag pause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun release() {
        recoverable.releaseCallbacks()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        recoverable.setEnabled(true)
        // A null list is skipped, and each list is cleared only after all of its closures have
        // run.
        recoverable.callbacks?.let { callbacks ->
            callbacks.forEach { closure ->
                closure()
                Logger.logDebug("Recoverable", "$tag executePendingClosure $closure")
            }
            callbacks.clear()
        }

        recoverable.namedCallbacks?.let { callbacks ->
            callbacks.forEach { token ->
                token.second()
                Logger.logDebug("Recoverable", "$tag executePendingTokenClosure $token")
            }
            callbacks.clear()
        }
        Logger.logDebug("Recoverable", "$tag resume")
    }
}
