package com.liulishuo.supra.ui.util

import android.os.Looper
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the [View] every time a click to it occurs while subscribed.
 */
class ViewClickOnSubscribe(private val view: View) : ObservableOnSubscribe<View> {

    /**
     * Called when a view is clicked.
     */
    @SensorsDataInstrumented
    private fun emitOnClick(e: ObservableEmitter<View>, subscriber: ViewClickOnSubscribe, v: View) {
        // After disposal nothing is emitted, but the click is still tracked.
        if (!e.isDisposed) {
            e.onNext(subscriber.view)
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @Throws(Exception::class)
    override fun subscribe(e: ObservableEmitter<View>) {
        // Assert that this is running on the Main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Must be called from the main thread. Was: " + Thread.currentThread())
        }

        // Replaces any click listener already on the view, so only one subscriber receives clicks
        // at a time.
        view.setOnClickListener { view -> emitOnClick(e, this, view) }
        e.setCancellable { view.setOnClickListener(null) }
    }


}
