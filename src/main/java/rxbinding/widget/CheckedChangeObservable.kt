/*
 * Streams a compound button's checked state, starting with its current value and then each change.
 * Subscribing off the main thread ends in an error. Otherwise a listener, which doubles as the
 * disposable, is registered on the button. It forwards each new state until disposed, and then
 * clears the button's listener. Each change is also reported to the analytics helper.
 */
package rxbinding.widget

import android.widget.CompoundButton
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observer
import rx.binding.core.InitialValueObservable
import rx.binding.core.threading.MainThread

internal class CheckedChangeObservable(private val view: CompoundButton) : InitialValueObservable<Boolean>() {
  override fun subscribeUpstream(observer: Observer<in Boolean>) {
    if (MainThread.checkMainThread(observer)) {
      val listener = CheckedChangeListener(this.view, observer)
      observer.onSubscribe(listener)
      // Replaces any checked-change listener already on the button, so only the latest
      // subscription receives changes.
      this.view.setOnCheckedChangeListener(listener)
    }
  }

  /**
   * The base class reads this right after subscribeUpstream and emits it as the state at subscribe
   * time.
   */
  protected override fun getInitialValue(): Boolean {
    return this.view.isChecked
  }

  private class CheckedChangeListener(
    private val view: CompoundButton,
    observer: Observer<in Boolean>,
  ) : io.reactivex.android.MainThreadDisposable(), CompoundButton.OnCheckedChangeListener {
    private val observer: Observer<in Boolean>

    @SensorsDataInstrumented
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
      if (!this.isDisposed) {
        this.observer.onNext(isChecked)
      }

      SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
    }

    // Detaches the listener when disposed.
    override fun onDispose() {
      this.view.setOnCheckedChangeListener(null as CompoundButton.OnCheckedChangeListener?)
    }

    init {
      this.observer = observer
    }
  }
}
