/*
 * An empty interface with no methods, so implementing it adds only a type.
 */
package com.liulishuo.russell;

public interface Trait {
}
