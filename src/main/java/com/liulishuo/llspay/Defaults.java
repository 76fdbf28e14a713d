/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package com.liulishuo.llspay;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
