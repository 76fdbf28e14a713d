/*
 * Formats a count as text with a cap: 99 gives "99", while 100 or more gives "99+".
 */
package com.liulishuo.supra.ui.util;

/**
 * Format count to string
 */
public final class CountFormatter {

    public static final CountFormatter INSTANCE = new CountFormatter();

    private CountFormatter() {
    }

    public final String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }
}
