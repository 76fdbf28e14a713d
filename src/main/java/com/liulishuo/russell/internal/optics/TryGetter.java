/*
 * Runs a block on each wget, ignoring the context, and returns a constant string paired with Right
 * of the block's value, or Left of whatever it threw.
 */
package com.liulishuo.russell.internal.optics;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.Right;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class TryGetter implements WGetter {
  final Function0 block;
  public TryGetter(Function2 s, Function0 a) {
    this.setter = s;
    this.block = a;
  }
  final Function2 setter;
  @Override
  public Pair wget(Object context) {
    Either result;
    // Catching Throwable sends errors as well as exceptions into Left, so wget itself never
    // throws.
    try {
      result = new Right<>(block.invoke());
    } catch (Throwable th) {
      result = new Left<>(th);
    }
    return TuplesKt.to("", result);
  }
}
