/*
 * A volatile slot that starts at the Unset marker, so "never set" differs from a stored null.
 * Reads and writes are otherwise unsynchronized.
 */
package com.liulishuo.llspay.internal;

public class ValueHolder<T> {
    private volatile Object value = Unset.INSTANCE;

    public ValueHolder() {
    }

    public final Object getValue() {
        return value;
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    public static final class Unset {
        public static final Unset INSTANCE = new Unset();

        private Unset() {
        }
    }
}
