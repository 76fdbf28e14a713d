/*
 * Holds a current value under the holder's own lock and emits every new value through its pipe.
 * setValue stores and emits inside one synchronized block, so no other set can interleave between
 * the two. The constructor's initial value is stored but never emitted.
 */
package com.liulishuo.llspay.internal;

import kotlin.Unit;

public final class StateHolder<T> {
    private final Pipe<T> pipe;

    // 需要同步
    private T value;

    public StateHolder(T value) {
        this.value = value;

        this.pipe = new Pipe<T>();
    }

    public final Observable<T> getObservable() {
        return this.pipe;
    }

    public final T getValue() {
        synchronized (this) {
            return this.value;
        }
    }

    public final void setValue(T value) {
        synchronized (this) {
            this.value = value;
            this.pipe.emit(value);
            Unit unit = Unit.INSTANCE;
        }
    }
}
