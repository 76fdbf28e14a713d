/*
 * Runs on completion: a CancellationException pauses the stack before it is resumed, and any other
 * cause, or null, only resumes it.
 */
package com.liulishuo.russell.api.coroutine

import java.util.concurrent.CancellationException

/**
 * for canceling the coroutine
 */
@PublishedApi
internal class StackCancelHandler(
  private val stack: CoroutineListener.PausableCoroutineListener
) : (Throwable?) -> Unit {

  override fun invoke(e: Throwable?) {
    if (e is CancellationException) {
      stack.pause()
    }
    stack.resume()
  }
}
