/*
 * Keeps per-processor overrides of how an auth step runs; runStep installs one and returns an undo
 * function, and createStepHandler wraps a registered override or falls back to the processor
 * itself.
 */
package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either
import java.util.concurrent.ConcurrentHashMap

class SwizzleImpl(
    map: Map<StepProcessor<*, *>, AuthStepFactory<*, *>>
) : StepRunner {

    @Suppress("UNCHECKED_CAST")
    private class SwizzledFactory<T, R>(private val step: AuthStepFactory<T, R>) :
        StepFactory<T, R> {
        override fun AuthContext.invoke(
            input: T,
            android: Context,
            callback: (Either<Throwable, R>) -> Unit
        ): () -> Unit = step(this, input, android, callback)
    }

    /**
     * Copies the given map, so later registrations never touch the caller's map.
     */
    private val handlers: MutableMap<StepProcessor<*, *>, AuthStepFactory<*, *>> =
        ConcurrentHashMap(map)

    /**
     * Each read builds a fresh runner from a copy of the current overrides.
     */
    override val delegate: StepRunner
        get() = SwizzleImpl(handlers)

    @Suppress("UNCHECKED_CAST")
    override fun <T, R> runStep(
        x: StepProcessor<T, R>,
        y: AuthStepFactory<T, R>
    ): (() -> Unit) {
        handlers[x] = y
        return { handlers.remove(x) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, R> createStepHandler(processor: StepProcessor<T, R>): StepFactory<T, R> {
        return handlers[processor]?.let { SwizzledFactory(it as AuthStepFactory<T, R>) } ?: processor
    }
}
