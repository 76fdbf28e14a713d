package com.liulishuo.russell.api.coroutine

/**
 * for deferring a callback on [receiver]
 */
internal class DeferFunction(
  private val receiver: CoroutineListener
) : (() -> Unit) -> Unit {
  /**
   * Only forwards; whether and when p1 runs is decided by receiver.defer.
   */
  override fun invoke(p1: () -> Unit) = receiver.addCallback(p1)
}
