package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.Either

/**
 * Picks the handler each step runs with; a step with no handler registered runs itself.
 */
interface ProcessorResolver {
    /** A copy of the registrations, for a forked context. */
    val delegate: StepRunner

    fun <T, R> createStepHandler(processor: StepProcessor<T, R>): StepFactory<T, R>?

    /** Registers factory as processor's handler; the returned function removes it. */
    fun <T, R> swizzle(processor: StepProcessor<T, R>, factory: StepFactory<T, R>): () -> Unit

    /** The handler processor runs with now. */
    val <T, R> StepProcessor<T, R>.swizzled: StepFactory<T, R>
        get() = createStepHandler(this) ?: this
}

/** A fresh resolver with nothing registered. */
fun ProcessorResolver(): ProcessorResolver = StepRunner.create()

interface StepRunner : ProcessorResolver {

    fun <T, R> runStep(processor: StepProcessor<T, R>, stepFactory: AuthStepFactory<T, R>): () -> Unit

    override fun <T, R> createStepHandler(processor: StepProcessor<T, R>): StepFactory<T, R>

    override fun <T, R> swizzle(processor: StepProcessor<T, R>, factory: StepFactory<T, R>): () -> Unit =
        runStep(processor, factory.asAuthStepFactory())

    fun <T, R> setStepHandler(processor: StepProcessor<T, R>, stepFactory: AuthStepFactory<T, R>): () -> Unit =
        runStep(processor, stepFactory)

    /** The handler processor runs with now, as a plain function. */
    fun <T, R> processorOf(processor: StepProcessor<T, R>): AuthStepFactory<T, R> =
        createStepHandler(processor).asAuthStepFactory()

    fun <T, R> register(processor: StepProcessor<T, R>, handler: AuthStepFactory<T, R>): () -> Unit =
        setStepHandler(processor, handler)

    /** Registers processor as its own handler, so a later mapping of its handler starts from it. */
    fun <T, R> register(processor: StepProcessor<T, R>): () -> Unit =
        setStepHandler(processor, processor.asAuthStepFactory())

    fun <T, R> bindProcessor(processor: StepProcessor<T, R>, handler: AuthStepFactory<T, R>): () -> Unit =
        setStepHandler(processor, handler)

    companion object {
        /**
         * Each call builds a new SwizzleImpl, so no runner instance is shared between callers.
         */
        fun create(): StepRunner = SwizzleImpl(emptyMap())

        fun defaultRunner(): StepRunner = create()
    }
}

/** Registers a handler for processor that is given only the input, the Android context and callback. */
fun <T, R> StepRunner.swizzle(
    processor: StepProcessor<T, R>,
    step: (T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
): () -> Unit = runStep(processor, AuthStepFactory { _, input, android, callback -> step(input, android, callback) })

/** Passes every input of processor through f first. */
fun <T, R> StepRunner.input(processor: StepProcessor<T, R>, f: (T) -> T): () -> Unit =
    runStep(processor, AuthStepFactory(StepProcessorUtils.mapInput(createStepHandler(processor), f)))

/** Passes every result of processor through f. */
fun <T, R> StepRunner.result(
    processor: StepProcessor<T, R>,
    f: (Either<Throwable, R>) -> Either<Throwable, R>
): () -> Unit = runStep(processor, AuthStepFactory(StepProcessorUtils.mapResult(createStepHandler(processor), f)))

/** Where the handlers of steps are registered, as the one-tap code names it. */
typealias StepProcessorRegistry = StepRunner

/** A step handler given as a function of the context, input, Android context and callback. */
fun <T, R> StepProcessor(
    f: (AuthContext, T, Context, (Either<Throwable, R>) -> Unit) -> () -> Unit
): AuthStepFactory<T, R> = AuthStepFactory(f)
