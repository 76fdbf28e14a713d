/*
 * Mutable single-value box; the value starts null and clear resets it to null.
 */
package com.liulishuo.russell.ui.real_name;

final class ValueHolder<T> {

    private T value;

    public ValueHolder() {
    }

    public final T getValue() {
        return this.value;
    }

    public final void setValue(T value) {
        this.value = value;
    }

    public final void clear() {
        this.value = null;
    }

}
