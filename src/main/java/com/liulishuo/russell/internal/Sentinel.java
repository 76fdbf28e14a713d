package com.liulishuo.russell.internal;

/**
 * A singleton marker object.
 */
public final class Sentinel {

    /**
     * The only instance; the private constructor makes identity comparison reliable.
     */
    public static final Sentinel INSTANCE = new Sentinel();

    private Sentinel() {
    }
}
