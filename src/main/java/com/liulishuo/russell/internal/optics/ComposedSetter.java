package com.liulishuo.russell.internal.optics;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Setter that maps the second argument through {@code transform} before delegating. */
public final class ComposedSetter implements WSetter {
  final WSetter setter;
  final Function1 transform;
  public ComposedSetter(WSetter setter, Function1 transform) {
    this.setter = setter;
    this.transform = transform;
  }
  @Override
  public Pair wset(Object context, Object tail) {
    // Only tail goes through transform; context reaches the wrapped setter unchanged and its
    // result is returned as is.
    return setter.wset(context, transform.invoke(tail));
  }
}
