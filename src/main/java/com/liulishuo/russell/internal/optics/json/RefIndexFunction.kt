/*
 * Joins like RefFieldFunction, so invoke("x", "3") returns "3x".
 */
package com.liulishuo.russell.internal.optics.json

internal object RefIndexFunction : Function2<String, String, String> by { s: String, i: String -> i + s }
