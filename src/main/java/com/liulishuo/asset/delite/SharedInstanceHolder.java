/*
 * Stateless singleton: INSTANCE is its only instance; private constructor.
 */
package com.liulishuo.asset.delite;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();

    private SharedInstanceHolder() {
    }
}
