package com.liulishuo.russell.internal

/**
 * A handle that cancels a running step when invoked.
 */
typealias Disposable = () -> Unit

/** The handle of a step that has nothing left to cancel. */
val disposed: Disposable
  get() = Disposed

fun disposed(): Disposable = Disposed

fun emptyDisposable(): Disposable = Disposed

val getDisposed: Disposable
  get() = Disposed
