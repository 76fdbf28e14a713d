/*
 * An empty lambda shared as the already-disposed marker.
 */
package com.liulishuo.russell.internal

val Disposed: Disposable = { }
