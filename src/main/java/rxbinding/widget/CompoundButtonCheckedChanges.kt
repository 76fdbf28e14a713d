/*
 * Extension giving a compound button's checked state as a stream that first emits the current
 * value.
 */
package rxbinding.widget

import android.widget.CompoundButton
import androidx.annotation.CheckResult
import rx.binding.core.InitialValueObservable

object CompoundButtonCheckedChanges {
  @CheckResult
  fun CompoundButton.checkedChanges(): InitialValueObservable<Boolean> = CheckedChangeObservable(this)
}
