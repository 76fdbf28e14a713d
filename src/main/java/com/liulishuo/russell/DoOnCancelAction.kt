/*
 * Runs the action only when the unwrapped cause has TagInterface, but passes the original
 * throwable.
 */
package com.liulishuo.russell

class DoOnCancelAction(private val action: (Throwable) -> Unit) : (Throwable) -> Unit {

  override fun invoke(t: Throwable) {
    val cause = if (t is ProcessorException
    ) {
      t.getRootCause() ?: t
    } else {
      t
    }

    if (cause is TagInterface) {
      action(t)
    }
  }
}
