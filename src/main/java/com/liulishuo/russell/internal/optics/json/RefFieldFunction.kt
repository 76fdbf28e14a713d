/*
 * Joins two strings with the second first, so invoke("b", "a") returns "ab".
 */
package com.liulishuo.russell.internal.optics.json

internal object RefFieldFunction : Function2<String, String, String> by { s: String, f: String -> f + s }
