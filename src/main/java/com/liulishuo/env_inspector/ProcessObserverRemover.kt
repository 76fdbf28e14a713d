/*
 * When the activity reaches ON_DESTROY, detaches itself from that activity's lifecycle and removes
 * processObserver from the process-wide lifecycle.
 */
package com.liulishuo.env_inspector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

class ProcessObserverRemover : LifecycleObserver {
    /**
     * Both lateinit fields must be set before ON_DESTROY fires, or onDestroy throws when it reads
     * the unset one.
     */
    lateinit var activity: AppCompatActivity

    lateinit var processObserver: ProcessPauseObserver

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        activity.lifecycle.removeObserver(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
    }
}
