package com.liulishuo.russell.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Minimal subscribe contract for Russell's internal pipe.
 */
public interface Subscribable<T> {

  /**
   * The observer may accept any supertype of T; the returned Function0 stays with the caller.
   */
  Function0<Unit> subscribe(Function1<? super T, Unit> observer);
}
