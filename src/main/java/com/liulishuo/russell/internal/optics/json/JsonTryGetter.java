package com.liulishuo.russell.internal.optics.json;

import com.liulishuo.russell.internal.Either;
import com.liulishuo.russell.internal.Left;
import com.liulishuo.russell.internal.Right;
import com.liulishuo.russell.internal.optics.WGetter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.b.p;
import kotlin.jvm.functions.Function0;

public final class JsonTryGetter implements WGetter {
  final Function0 block;
  public JsonTryGetter(p s, Function0 a) {
    this.encoder = s;
    this.block = a;
  }
  final p encoder;
  @Override
  public Pair wget(Object context) {
    Either result;
    // Any Throwable from block, including Errors, is returned as Left instead of propagating; a
    // normal result is wrapped in Right.
    try {
      result = new Right<>(block.invoke());
    } catch (Throwable th) {
      result = new Left<>(th);
    }
    return TuplesKt.to("", result);
  }
}
