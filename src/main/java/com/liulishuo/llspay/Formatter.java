package com.liulishuo.llspay;

/**
 * Interface of amount formatters.
 */
public interface Formatter<A> {
    /**
     * Formats amount to a string.
     *
     * @param amount Amount.
     * @return Formatted string.
     */
    <T> String format(A payment, T amount);
}
