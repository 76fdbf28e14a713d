/*
 * Runs the stored block on every wget call, ignoring the context, and pairs a constant string with
 * an Either: Right holding the block's value on success, Left holding the caught Throwable.
 */
package com.liulishuo.russell.internal.optics.json;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.Right;
import com.liulishuo.russell.internal.optics.WGetter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class JsonTryGetter implements WGetter {
  final Function0 block;
  public JsonTryGetter(Function2 s, Function0 a) {
    this.encoder = s;
    this.block = a;
  }
  final Function2 encoder;
  @Override
  public Pair wget(Object context) {
    Either result;
    // The block runs fresh on each call; nothing is cached between calls.
    try {
      result = new Right<>(block.invoke());
    } catch (Throwable th) {
      result = new Left<>(th);
    }
    return TuplesKt.to("", result);
  }
}
