package com.liulishuo.russell.api.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * runs [block] in this scope with the given [stack]
 */
@PublishedApi
internal suspend fun <T> CoroutineScope.runWithStack(
  stack: CoroutineListener.PausableCoroutineListener,
  block: suspend CoroutineScope.(CoroutineListener.PausableCoroutineListener) -> T
) = block(stack)
