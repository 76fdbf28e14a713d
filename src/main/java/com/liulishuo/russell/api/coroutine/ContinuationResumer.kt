package com.liulishuo.russell.api.coroutine

import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right
import kotlin.coroutines.Continuation

/**
 * resumes [cont] with a failure for [Left] and a success for [Right]
 */
@PublishedApi
internal class ContinuationResumer(
  private val cont: Continuation<Any?>
) : (Either<Throwable, Any?>) -> Unit {

  /**
   * Call at most once; resuming an already resumed continuation throws IllegalStateException.
   */
  override fun invoke(either: Either<Throwable, Any?>) = cont.resumeWith(
    when (either) {
      is Left -> Result.failure<Any?>(either.value)
      is Right -> Result.success<Any?>(either.value)
    }
  )
}
