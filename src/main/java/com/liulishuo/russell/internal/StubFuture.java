/*
 * Gives a Future that holds no result or state: every Future method, and resolve, throws
 * UnsupportedOperationException, so nothing can be waited on, cancelled or queried through it.
 */
package com.liulishuo.russell.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link Future} whose operations are not supported.
 */
public final class StubFuture implements Future {

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isCancelled() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean isDone() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object get() throws InterruptedException, ExecutionException {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
    throw new UnsupportedOperationException();
  }

  public void resolve() {
    throw new UnsupportedOperationException();
  }

  /**
   * Throwing null raises a NullPointerException, so every call fails before the future is touched.
   */
  public static final Object resultOf(StubFuture future) {
    throw null;
  }
}
