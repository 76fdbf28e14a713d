/*
 * A class with one shared instance, a private constructor and no state.
 */
package com.liulishuo.russell;

public final class Holder {
    public static final Holder instance = new Holder();

    private Holder() { }
}
