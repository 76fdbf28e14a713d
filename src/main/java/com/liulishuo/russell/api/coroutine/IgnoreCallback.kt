package com.liulishuo.russell.api.coroutine

/**
 * accepts a callback and does nothing with it
 */
@PublishedApi
internal object IgnoreCallback : (() -> Unit) -> Unit {
  /**
   * Never calls p1, so anything registered through this is dropped.
   */
  override fun invoke(p1: () -> Unit) {
  }
}
