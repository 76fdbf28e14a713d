package com.liulishuo.russell.internal;

/**
 * Holder for a value that starts out as {@link Uninitialized#INSTANCE}.
 */
public class StateHolder<T> {

    /**
     * Volatile so a value written on one thread is seen by readers on other threads; compare with
     * Uninitialized.INSTANCE to tell whether anything was set.
     */
    private volatile Object value = Uninitialized.INSTANCE;

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    /**
     * Sentinel for a value that has not been set yet.
     */
    public static final class Uninitialized {
        public static final Uninitialized INSTANCE = new Uninitialized();

        private Uninitialized() {
        }
    }
}
