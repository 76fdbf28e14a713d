package com.liulishuo.llspay

/**
 * Pairs a value with a path of string segments; equality compares both.
 */
data class WithPath<T>(val path: List<String>, val value: T)

/**
 * Pairs a step's result with the names of the steps that produced it.
 */
fun <T> attachPath(value: T, path: List<String>): WithPath<T> = WithPath(path, value)

fun <T> T.withPath(path: List<String>): WithPath<T> = WithPath(path, this)
