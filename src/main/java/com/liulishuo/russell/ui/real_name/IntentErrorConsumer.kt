/*
 * Wraps each RxJava error as a Left and passes it to the step consumer.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import io.reactivex.functions.Consumer

class IntentErrorConsumer(
  private val action: (Either<Throwable, Intent>) -> Unit
) : Consumer<Throwable> {
  override fun accept(e: Throwable) {
    action(Left(e))
  }
}
