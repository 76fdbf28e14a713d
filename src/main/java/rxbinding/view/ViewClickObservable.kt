/*
 * Turns a view's clicks into an RxJava stream of Unit. Subscribing off the main thread ends in an
 * error. Otherwise a listener that is also the subscriber's disposable is set on the view. It
 * forwards each click until disposed, and then clears the view's click listener. Every click also
 * goes to the analytics helper.
 */
package rxbinding.view

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.Observer
import rx.binding.core.threading.MainThread

internal class ViewClickObservable(private val view: View) : Observable<Unit>() {
  override fun subscribeActual(observer: Observer<in Unit>) {
    if (MainThread.checkMainThread(observer)) {
      val listener = ViewClickListener(this.view, observer)
      observer.onSubscribe(listener)
      // Replaces any click listener set before, including one from an earlier subscription.
      this.view.setOnClickListener(listener)
    }
  }

  private class ViewClickListener(private val view: View, observer: Observer<in Unit>) : io.reactivex.android.MainThreadDisposable(),
    View.OnClickListener {
    private val observer: Observer<in Unit> = observer

    @SensorsDataInstrumented
    override fun onClick(v: View) {
      if (!this.isDisposed) {
        this.observer.onNext(Unit)
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Detaches the listener when disposed.
    override fun onDispose() {
      this.view.setOnClickListener(null as View.OnClickListener?)
    }
  }

}
