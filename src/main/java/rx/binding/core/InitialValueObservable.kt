package rx.binding.core

import io.reactivex.Observable
import io.reactivex.Observer

/** Observable that emits the current value to each subscriber before forwarding later changes. */
abstract class InitialValueObservable<T : Any> : Observable<T>() {
  /** Returns an observable that only forwards changes, without the initial value. */
  fun skipInitialValue(): Observable<T> {
    return this.HideObservable()
  }

  override fun subscribeActual(observer: Observer<in T>) {
    // subscribeUpstream calls onSubscribe before this, so the initial value arrives after
    // onSubscribe, as the observer contract requires.
    this.subscribeUpstream(observer)
    observer.onNext(this.getInitialValue())
  }

  protected abstract fun subscribeUpstream(observer: Observer<in T>)

  protected abstract fun getInitialValue(): T

  /**
   * Subscribes upstream only, so subscribers receive changes but never the current value.
   */
  private inner class HideObservable : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) {
      this@InitialValueObservable.subscribeUpstream(observer)
    }
  }
}
