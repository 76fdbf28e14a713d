/*
 * Resolves the future on any result, Left or Right alike.
 */
package com.liulishuo.russell.internal

internal class FutureResolver(private val future: StubFuture) : (Either<*, *>) -> Unit {
  override fun invoke(p1: Either<*, *>) {
    future.resolve()
  }
}
