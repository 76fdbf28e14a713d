package com.liulishuo.llspay

/**
 * Pairs a value with a path of string segments; equality compares both.
 */
internal data class WithPath<T>(val path: List<String>, val value: T)
