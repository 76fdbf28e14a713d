package com.liulishuo.russell

import android.content.Context
import com.liulishuo.russell.internal.CompositeDisposable
import com.liulishuo.russell.internal.Either
import com.liulishuo.russell.internal.Left
import com.liulishuo.russell.internal.Right

/**
 * The ways processors are joined. `ProcessorOps.x(...)`, `with(ProcessorSyntax) { ... }` and the
 * top-level extensions below are the same operations.
 */
interface ProcessorSyntax {
    /** Names a processor value with its type; it is returned as it is. */
    fun <T, R> identity(p: Processor<T, R>): Processor<T, R> = p

    fun <T, R> lift(p: Processor<T, R>): Processor<T, R> = p

    fun <T, R> wrap(p: Processor<T, R>): Processor<T, R> = p

    fun <T, R> process(p: Processor<T, R>): Processor<T, R> = p

    /** Runs p, then g on its result; a failure of p goes straight to the callback. */
    fun <T, R, S> rflatMap(p: Processor<T, R>, g: Processor<R, S>): Processor<T, S> = ProcessorOps(p).rflatMap(g)

    fun <T, R, S> andThen(p: Processor<T, R>, g: Processor<R, S>): Processor<T, S> = rflatMap(p, g)

    /** f after g: g runs first and f takes its result. */
    fun <T, R, S> compose(f: Processor<R, S>, g: Processor<T, R>): Processor<T, S> = rflatMap(g, f)

    fun <T, R, S> withFallback(p: Processor<T, R>, g: Processor<R, S>): Processor<T, S> = rflatMap(p, g)

    /** Maps the result of a successful step. */
    fun <T, R, S> then(p: Processor<T, R>, f: (R) -> S): Processor<T, S> = p.mapResult(f)

    /** Adds marker to the descriptors of the outcome and of a failure. */
    fun <T, R> describe(p: Processor<T, R>, marker: Marker): Processor<T, R> = { input, context, android, callback ->
        p(input, context, android) { result ->
            callback(
                when (result) {
                    is Left -> Left(ProcessorException(result.value, listOf(marker)))
                    is Right -> Right(Outcome(result.value.descriptors + marker, result.value.result))
                }
            )
        }
    }

    fun <T, R> toBuilder(p: Processor<T, R>): ProcessorBuilder<T, R> = ProcessorBuilder(p)

    companion object : ProcessorSyntax
}

class ProcessorBuilder<T, R>(val processor: Processor<T, R>) {
    /** Every failure is handed to logger, which may log it and rethrow it (or another error). */
    fun logWith(logger: (Throwable) -> Any?): Processor<T, R> = { input, context, android, callback ->
        processor(input, context, android) { result ->
            callback(
                when (result) {
                    is Left -> try {
                        logger(result.value)
                        result
                    } catch (e: Throwable) {
                        Left(e)
                    }
                    is Right -> result
                }
            )
        }
    }
}

fun <T, R> WrappedProcessor(p: Processor<T, R>): Processor<T, R> = p

fun <T, R> identity(p: Processor<T, R>): Processor<T, R> = p

@JvmName("identityOf")
fun <T, R> Processor<T, R>.identity(): Processor<T, R> = this

val <T, R> StepProcessor<T, R>.identity: Processor<T, R>
    get() = this

infix fun <T, R, S> Processor<T, R>.rflatMap(g: Processor<R, S>): Processor<T, S> = ProcessorOps(this).rflatMap(g)

infix fun <T, R, S> Processor<T, R>.andThen(g: Processor<R, S>): Processor<T, S> = ProcessorOps(this).rflatMap(g)

@JvmName("asProcessorOf")
fun <T, R> Processor<T, R>.asProcessor(): Processor<T, R> = this

fun <T, R> asProcessor(p: Processor<T, R>): Processor<T, R> = p

fun <T, R> Processor<T, R>.toProcessor(): Processor<T, R> = this

fun <T, R> asStep(p: Processor<T, R>): Processor<T, R> = p

/** Feeds f's value of each input to p. */
fun <A, T, R> Processor<T, R>.mapInput(f: (A) -> T): Processor<A, R> = { input, context, android, callback ->
    this(input.withResult(f(input.result)), context, android, callback)
}

/** A LoggingProcessor named tag whose chain build makes. */
fun <T, R> Labeled(tag: String, build: () -> FinalFunction<T, R>): LoggingProcessor<T, R> = object : LoggingProcessor<T, R> {
    override val tag: String = tag

    override fun build(): FinalFunction<T, R> = build()
}

fun <T, R> StepProcessor<T, R>.wrap(): AuthProcessor<T, R> = AuthProcessor.create(this)

/** Maps the result of a successful step; an exception from f becomes the failure. */
fun <T, R, S> Processor<T, R>.mapResult(f: (R) -> S): Processor<T, S> = { input, context, android, callback ->
    val disposable = CompositeDisposable()
    disposable.addOrDispose(this(input, context, android) { result ->
        if (!disposable.isDisposed) {
            callback(
                when (result) {
                    is Left -> result
                    is Right -> try {
                        Right(result.value.withResult(f(result.value.result)))
                    } catch (e: Throwable) {
                        Left(ProcessorException(e, result.value.descriptors))
                    }
                }
            )
        }
    })
    disposable
}

/** Hands the step's input on together with its result. */
fun <T, R> wrapProcessor(p: Processor<T, R>): Processor<T, Pair<T, R>> = { input, context, android, callback ->
    p(input, context, android) { result ->
        callback(result.map { it.withResult(input.result to it.result) })
    }
}

fun <T, R> pairWithInput(p: Processor<T, R>): Processor<T, Pair<T, R>> = wrapProcessor(p)

fun <T, R> withInput(p: Processor<T, R>): Processor<T, Pair<T, R>> = wrapProcessor(p)

fun <T, R> Processor<T, R>.lift(): Processor<T, R> = this

infix fun <T, R, S> Processor<T, R>.pipeM(g: Processor<R, S>): Processor<T, S> = rflatMap(g)

/** Runs processor from a fresh outcome in this context; see AuthContext.startFresh. */
fun <T, R> AuthContext.startFresh(
    processor: Processor<T, R>,
    value: T,
    android: android.content.Context,
    callback: (com.liulishuo.russell.internal.Either<Throwable, Outcome<R>>) -> Unit
): () -> Unit = with(this) { processor.startFresh(value, android, callback) }

/** Runs a processable input from a fresh outcome, with prelude applied to this context. */
fun <A : AuthProcessor<A, B>, B> AuthContext.process(
    input: A,
    prelude: AuthContextPrelude,
    android: android.content.Context,
    callback: (com.liulishuo.russell.internal.Either<Throwable, Outcome<B>>) -> Unit
): () -> Unit = input.processor(Outcome(emptyList(), input), with(prelude) { withPrelude() }, android, callback)

/**
 * The prelude a following step runs with. The context an outcome was made in already holds the
 * registrations of its prelude, so nothing more is forked.
 */
val Outcome<*>.prelude: AuthContextPrelude
    get() = AuthContextPrelude.Empty

fun <T, R> Holder.processorOf(p: Processor<T, R>): Processor<T, R> = p

/** f after g: g runs first and f takes its result. */
fun <T, R, S> compose(f: Processor<R, S>, g: Processor<T, R>): Processor<T, S> = ProcessorOps.compose(f, g)

/** Runs p, then g on its result. */
fun <T, R, S> flatMap(p: Processor<T, R>, g: Processor<R, S>): Processor<T, S> = ProcessorOps.rflatMap(p, g)

/** p with its input paired to its result. */
fun <T, R> zipInput(p: Processor<T, R>): Processor<T, Pair<T, R>> = p.zipInput()
