/*
 * Adapts a Kotlin function to WGetter: wget passes the context in and casts whatever comes back to
 * Pair.
 */
package com.liulishuo.russell.internal.optics;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class FunctionGetter implements WGetter {
  final Function1 function;
  public FunctionGetter(Function1 f) { function = f; }
  @Override
  public Pair wget(Object context) {
    return (Pair) this.function.invoke(context);
  }
}
