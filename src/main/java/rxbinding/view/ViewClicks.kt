/*
 * Extension that exposes a view's clicks as an Observable of Unit.
 */
package rxbinding.view

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable

object ViewClicks {
  @CheckResult
  fun View.clicks(): Observable<Unit> = ViewClickObservable(this)

}
