/*
 * Calls owner.on401 at most once among all instances that share the same code401Consumed flag.
 */
package com.liulishuo.russell.okhttp3

import java.util.concurrent.atomic.AtomicBoolean

internal class Report401Once(
    private val owner: RussellRefreshTokenInterceptor,
    private val code401Consumed: AtomicBoolean
) : Function0<Unit> {
    override fun invoke() = body()

    private fun body() {
        // compareAndSet lets one caller flip false to true, so concurrent 401s still report once.
        if (code401Consumed.compareAndSet(false, true)) {
            owner.on401()
        }
    }
}
