/*
 * Wraps each successful Intent as a Right and passes it to the step consumer.
 */
package com.liulishuo.russell.ui.real_name

import android.content.Intent
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Right
import io.reactivex.functions.Consumer

class IntentSuccessConsumer(
  private val action: (Either<Throwable, Intent>) -> Unit
) : Consumer<Intent> {
  override fun accept(intent: Intent) = action(Right(intent))
}
