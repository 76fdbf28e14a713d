/*
 * Forwards each ON_PAUSE of the lifecycle it observes as a Unit into
 * RussellProcessLifecycleObserver.pauseSubject, the source of the shared pause stream.
 */
package com.liulishuo.env_inspector

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ProcessPauseObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        RussellProcessLifecycleObserver.pauseSubject.onNext(Unit)
    }
}
