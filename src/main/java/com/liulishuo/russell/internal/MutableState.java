package com.liulishuo.russell.internal;

/**
 * Value cell that emits every new value through a {@link Pipe}.
 *
 * <p>Reads and writes are synchronized on this instance.
 */
public final class MutableState<T> {

  private final Pipe<T> updates;
  private T value;

  public MutableState(T initial) {
    this.value = initial;
    this.updates = new Pipe<>();
  }

  public final Subscribable<T> getUpdates() {
    return updates;
  }

  public final T getValue() {
    synchronized (this) {
      return value;
    }
  }

  public final void setValue(T value) {
    synchronized (this) {
      // Emitting under the same lock keeps the order of emissions matching the order of writes;
      // observers run while this lock is held.
      this.value = value;
      updates.emit(value);
    }
  }
}
