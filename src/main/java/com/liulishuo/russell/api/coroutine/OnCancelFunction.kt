package com.liulishuo.russell.api.coroutine

/**
 * for registering a cancel callback on [receiver]
 */
internal class OnCancelFunction(
  private val receiver: CoroutineListener
) : (() -> Unit) -> Unit {
  /**
   * Only forwards registration; when p1 runs depends on receiver.onCancel.
   */
  override fun invoke(p1: () -> Unit) = receiver.addCallback(p1)
}
