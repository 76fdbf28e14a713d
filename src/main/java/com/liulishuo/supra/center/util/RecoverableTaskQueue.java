/*
 * Holds two optional callback lists, one plain and one pairing a name with each callback, plus an
 * enabled flag. releaseCallbacks empties both lists and sets both fields to null, so the getters
 * return null afterwards.
 */
package com.liulishuo.supra.center.util;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RecoverableTaskQueue {
    private List<Pair<String, Function0<Unit>>> namedCallbacks;
    private boolean enabled;
    private List<Function0<Unit>> callbacks;
    private String name = "Recoverable";

    public void releaseCallbacks() {
        List cb;
        if ((cb = this.callbacks) != null) {
            // The list is emptied before the field is cleared, so code that got it earlier from a
            // getter also sees it empty.
            cb.clear();
        }
        cb = null;
        this.callbacks = cb;
        if ((cb = this.namedCallbacks) != null) {
            cb.clear();
        }
        cb = null;
        this.namedCallbacks = cb;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Function0<Unit>> getCallbacks() {
        return callbacks;
    }

    public List<Pair<String, Function0<Unit>>> getNamedCallbacks() {
        return namedCallbacks;
    }
}
