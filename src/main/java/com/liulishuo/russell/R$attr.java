/*
 * Ids of three custom attributes, all referenced by the arrays in R$styleable.
 */
package com.liulishuo.russell;

public final class R$attr {
    public static final int gt3gif = 2130903536;
    public static final int gt3gifViewStyle = 2130903537;
    public static final int gt3paused = 2130903538;

    private R$attr() {
    }
}
