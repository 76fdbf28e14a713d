package com.liulishuo.brick.intenum;

/**
 * Gives each enum constant an int value, so it can be looked up by that value.
 */
public interface IntValued {
    /**
     * Values must differ within one enum for lookup by value to work.
     */
    int toInt();
}
