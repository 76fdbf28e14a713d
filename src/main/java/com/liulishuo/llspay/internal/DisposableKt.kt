/*
 * Exposes the shared no-op action as a plain function value.
 */
package com.liulishuo.llspay.internal

internal val disposed: () -> Unit = DisposedAction
