package com.liulishuo.llspay;

/**
 * A marker interface.
 */
public interface Marker {

}
