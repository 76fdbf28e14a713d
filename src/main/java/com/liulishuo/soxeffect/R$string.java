/*
 * Holds the integer resource id of the app_name string; the class cannot be instantiated.
 */
package com.liulishuo.soxeffect;

public final class R$string {
    public static final int app_name = 2131755038;

    private R$string() {
    }
}
