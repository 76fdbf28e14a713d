/*
 * Empty listener type with no methods, stored by KeyboardHeightProvider.
 */
package com.liulishuo.supra.center.util;

public interface KeyboardHeightListener {
}
