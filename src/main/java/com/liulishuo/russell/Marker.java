/*
 * Declares no methods, so implementing it adds a type but no behavior.
 */
package com.liulishuo.russell;

public interface Marker {
}
