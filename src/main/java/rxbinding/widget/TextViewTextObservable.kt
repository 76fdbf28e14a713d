/*
 * Streams a text view's text: first its current text, then the new text on each edit. Unlike the
 * click and checked bindings, it does no main-thread check. A watcher, which also serves as the
 * disposable, is added alongside any existing watchers, so several subscriptions can each receive
 * changes. It forwards text from onTextChanged until disposed, and then removes itself from the
 * view.
 */
package rxbinding.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import io.reactivex.Observer
import rx.binding.core.InitialValueObservable

internal class TextViewTextObservable(private val view: TextView) : InitialValueObservable<CharSequence>() {
  override fun subscribeUpstream(observer: Observer<in CharSequence>) {
    val listener = TextChangeWatcher(this.view, observer)
    observer.onSubscribe(listener)
    this.view.addTextChangedListener(listener)
  }

  protected override fun getInitialValue(): CharSequence {
    return this.view.getText()
  }

  private class TextChangeWatcher(private val view: TextView, observer: Observer<in CharSequence>) : io.reactivex.android.MainThreadDisposable(),
    TextWatcher {
    private val observer: Observer<in CharSequence>

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
      if (!this.isDisposed) {
        // Passes on s as given; no snapshot of the text is made here.
        this.observer.onNext(s)
      }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }

    // Detaches the watcher when disposed.
    override fun onDispose() {
      this.view.removeTextChangedListener(this)
    }

    init {
      this.observer = observer
    }
  }
}
