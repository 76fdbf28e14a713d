/*
 * Extension giving a text view's text as a stream that first emits the current text.
 */
package rxbinding.widget

import android.widget.TextView
import androidx.annotation.CheckResult
import rx.binding.core.InitialValueObservable

object TextViewTextChanges {
  @CheckResult
  fun TextView.textChanges(): InitialValueObservable<CharSequence> = TextViewTextObservable(this)
}
