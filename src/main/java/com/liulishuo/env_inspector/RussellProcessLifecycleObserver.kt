/*
 * Turns process pause events into one hot stream that is muted for a while after each emitDuration
 * call, and lets callers filter that stream against the device state. Pauses enter through
 * pauseSubject and durations through emitDuration. Both are combined into safePause once, when the
 * object is created, so pauses sent before a subscriber attaches are not replayed to it.
 * observeSafePause adds per-context filters on top.
 */
package com.liulishuo.env_inspector

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

internal object RussellProcessLifecycleObserver {
    
    /**
     * Carries mute durations, read as milliseconds by the skip below.
     */
    private val durationSubject = PublishSubject.create<Long>()
    
    val pauseSubject = PublishSubject.create<Unit>()
    
    // Pause events combined with the durations from emitDuration; connected once and shared.
    private val safePause: Flowable<Unit> = durationSubject.toFlowable(BackpressureStrategy.DROP)
        .replay(1).autoConnect()
        .throttleFirst(100L, TimeUnit.MILLISECONDS)
        .let { disable ->
            val pause = pauseSubject.toFlowable(BackpressureStrategy.DROP)
            // Until the first duration arrives, every pause passes. After that, concat subscribes
            // to disable again, replay(1) hands it the latest duration, and switchMap drops pauses
            // for that many ms, restarting the window on each new duration. Example: with a
            // duration of 1000 taken at t=0, a pause at t=500 is dropped and one at t=1500 passes.
            // throttleFirst ignores durations arriving within 100 ms of one it let through.
            pause.takeUntil(disable)
                .concatWith(disable.switchMap { pause.skip(it, TimeUnit.MILLISECONDS) })
        }
        .publish()
        .apply { connect() }
    
    fun emitDuration(duration: Long) {
        durationSubject.onNext(duration)
    }
    
    // Keeps events while no launcher is on top and the keyguard is not locked; a failed check lets the event through.
    fun observeSafePause(context: Context): Flowable<Unit> {
        return safePause.filter { _ ->
            val r = runCatching {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE)
                    as ActivityManager
                // A null top package counts as not the home screen, so the event passes; retry()
                // below resubscribes if the stream errors.
                val runInfo = manager.getRunningTasks(1)
                val top = runInfo?.firstOrNull()?.topActivity?.packageName
                if (top != null) top !in homePackagesFor(context) else true
            }.getOrDefault(true)
            r
        }.filter { _ ->
            runCatching {
                !(context.getSystemService(Context.KEYGUARD_SERVICE)
                    as KeyguardManager).isKeyguardLocked
            }.getOrDefault(true)
        }.retry()
    }
    
    private fun queryHomePackages(context: Context): Set<String> {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        return pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .asSequence()
                .map { it.activityInfo.packageName }
                .toSet()
    }
    
    private var homePackages: Set<String>? = null
    
    private fun homePackagesFor(context: Context): Set<String> {
        // Queries the home packages once and caches them, so later calls reuse the set found with
        // the first context given.
        return homePackages ?: synchronized(this) {
            homePackages ?: queryHomePackages(context).also { homePackages = it }
        }
    }
}
